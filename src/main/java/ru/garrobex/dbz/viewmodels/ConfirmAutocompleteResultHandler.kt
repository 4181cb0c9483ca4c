/*
 * Takes only the first suggestion from the response. When it has both coordinates, it passes the
 * point to the caller first and then stores it as the current location. The search field is filled
 * with the address either way, and an empty response changes nothing.
 */
package ru.garrobex.dbz.viewmodels

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.model.LatLng
import ru.brisarex.dbz.data.SuggestionsResponse

internal class ConfirmAutocompleteResultHandler(
    private val model: OrderViewModel,
    private val onConfirmed: (LatLng) -> Unit
) : (SuggestionsResponse) -> Unit {
    override fun invoke(result: SuggestionsResponse) {
        val address = result.suggestions.firstOrNull()

        if (address != null) {
            // Without both coordinates, no location is confirmed or stored.
            val lat = address.data.geoLat
            val lon = address.data.geoLon
            if (lat != null && lon != null) {
                val location = LatLng(
                    lat,
                    lon
                )

                onConfirmed(location)

                model.currentLocation.value = location
            }

            // Setting TextRange to the text length puts the cursor after the last character, so a
            // 12-character address puts it at 12.
            model.searchAddressString.value = TextFieldValue(address.value, TextRange(address.value.length))
        }
    }
}
