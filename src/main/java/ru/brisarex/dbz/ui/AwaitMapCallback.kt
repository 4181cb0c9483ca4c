/*
 * Bridges the map-ready callback into a suspended coroutine by resuming the held continuation with
 * the delivered GoogleMap.
 */
package ru.brisarex.dbz.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.Result
import kotlin.coroutines.Continuation

class AwaitMapCallback(
    private val continuation: Continuation<GoogleMap>,
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) = continuation.resumeWith(Result.success(map))
}
