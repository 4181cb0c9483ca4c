/*
 * Publishes the latest fix of each location update into Compose state as a LatLng, so observers of
 * that state recompose with it.
 */
package ru.brisarex.dbz.ui

import androidx.compose.runtime.MutableState
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng

class MapLocationCallback(
    private val lastLocation: MutableState<LatLng?>,
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // A result without a last location returns early and leaves the previous value in place.
        val lastLocationUi =
            with(result.lastLocation ?: return) {
                LatLng(latitude, longitude)
            }
        lastLocation.value = lastLocationUi
    }
}
