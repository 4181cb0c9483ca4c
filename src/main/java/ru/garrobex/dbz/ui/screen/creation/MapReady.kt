/*
 * Map-ready callback. It stores the map in shared state and attaches an
 * AddressMapCameraIdleListener, so each camera stop updates the order location.
 */
package ru.garrobex.dbz.ui.screen.creation

import android.content.Context

import androidx.compose.runtime.MutableState

import com.google.android.gms.maps.GoogleMap

import ru.garrobex.dbz.viewmodels.OrderViewModel

internal class MapReady(
    private val googleMap: MutableState<GoogleMap?>,
    private val viewModel: OrderViewModel,
    private val context: Context
) : (GoogleMap?) -> Unit {
    override fun invoke(map: GoogleMap?) {
        // A null map is still stored, which clears the state, and no listener is attached.
        googleMap.value = map
        map?.setOnCameraIdleListener(
            AddressMapCameraIdleListener(viewModel, map, context)
        )
    }
}
