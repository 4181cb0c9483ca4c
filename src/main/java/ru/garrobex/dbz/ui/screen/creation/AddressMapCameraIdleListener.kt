package ru.garrobex.dbz.ui.screen.creation

import android.content.Context

import com.google.android.gms.maps.GoogleMap

import ru.garrobex.dbz.viewmodels.OrderViewModel

/**
 * Registered by MapReady on each non-null map it receives.
 */
internal class AddressMapCameraIdleListener(
    private val viewModel: OrderViewModel,
    private val map: GoogleMap,
    private val context: Context
) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
    }
}
