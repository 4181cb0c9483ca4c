/*
 * Waits until a MapView's map is ready, stores that map in the caller's Compose state, and then
 * centers and zooms the camera on a given position.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * `getMapAsync` асинхронный. Suspend ждём готовности карты,
 * сохраняем её в переданный `googleMap` и перемещаем камеру.
 */
internal suspend fun moveCameraWhenReady(
    googleMap: MutableState<GoogleMap?>,
    mapView: MapView,
    cameraPosition: LatLng,
) {
    // The coroutine stays suspended until the map-ready callback resumes it with the map.
    val map = suspendCoroutine<GoogleMap> { continuation ->
        mapView.getMapAsync { readyMap ->
            continuation.resume(readyMap)
        }
    }
    // Writing to the caller's state makes the ready map visible to the composables that read it.
    googleMap.value = map
    // The zoom level is fixed at 13.
    googleMap.value?.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition, 13f))
}
