/*
 * Reacts to the map camera coming to rest. It stores the camera target as the order's current
 * location, creates the view model's geocoder if it has none, and then passes the target to
 * updateSearchAddressFromLocation.
 */
package ru.garrobex.dbz.ui.screen.creation

import android.content.Context
import android.location.Geocoder
import java.util.Locale

import com.google.android.gms.maps.GoogleMap

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.garrobex.dbz.viewmodels.updateSearchAddressFromLocation

internal class AddressMapCameraIdleListener(
    private val viewModel: OrderViewModel,
    private val map: GoogleMap,
    private val context: Context
) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        // The point under the placemark becomes the order location, and its address fills the search.
        val target = map.cameraPosition.target
        viewModel.currentLocation.value = target
        // The geocoder is created only once, with the device locale at that moment, and later
        // idles reuse it.
        if (viewModel.geocoder == null) viewModel.geocoder = Geocoder(context, Locale.getDefault())
        updateSearchAddressFromLocation(viewModel, target)
    }
}
