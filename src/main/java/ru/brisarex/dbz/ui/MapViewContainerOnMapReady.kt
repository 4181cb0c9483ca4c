package ru.brisarex.dbz.ui

import com.google.android.gms.maps.GoogleMap

/**
 * Map-ready callback that does nothing with the map it receives.
 */
object MapViewContainerOnMapReady : (GoogleMap?) -> Unit {
    override fun invoke(map: GoogleMap?) {
    }
}
