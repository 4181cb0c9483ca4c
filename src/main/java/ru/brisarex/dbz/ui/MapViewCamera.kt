/*
 * Suspends until a MapView delivers its GoogleMap, stores the map in shared state and centres the
 * camera on a point at most once, then reports the map. The isMoved flag outlives each call, so
 * later calls leave the camera where it is.
 */
package ru.brisarex.dbz.ui

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.suspendCoroutine

suspend fun awaitAndMoveCamera(
    googleMap: MutableState<GoogleMap?>,
    mapView: MapView,
    isMoved: MutableState<Boolean>,
    latLng: LatLng,
    onMapReady: (GoogleMap?) -> Unit,
) {
    // Suspends until the map view delivers its GoogleMap
    val map = suspendCoroutine<GoogleMap> { continuation ->
        val callback = AwaitMapCallback(continuation)
        mapView.getMapAsync(callback)
    }
    googleMap.value = map
    if (!isMoved.value) {
        // Zoom level 17f; moveCamera jumps straight to the point without animating.
        val update = CameraUpdateFactory.newLatLngZoom(latLng, 17f)
        googleMap.value?.also { map ->
            map.moveCamera(update)
        }
        isMoved.value = true
    }
    // Hands the caller the stored map, which is the one obtained above.
    onMapReady(googleMap.value)
}
