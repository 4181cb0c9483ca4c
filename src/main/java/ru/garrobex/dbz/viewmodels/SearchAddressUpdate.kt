/*
 * Turns a map point into a short address and writes it into the search text field with the caret
 * placed at its end.
 */
package ru.garrobex.dbz.viewmodels

import android.location.Address
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.model.LatLng

fun updateSearchAddressFromLocation(model: OrderViewModel, latLng: LatLng) {
    try {
        // Asks for at most one result; if there is no geocoder the chain yields null and the field
        // is left as it is.
        val addressList = model.geocoder?.getFromLocation(latLng.latitude, latLng.longitude, 1)
        val address = addressList?.getOrNull(0)
        if (address != null) {
            val parts =
                listOf(address.locality, address.thoroughfare, address.subThoroughfare)
                    .filter { !it.isNullOrEmpty() }
            // Joins the non-empty locality, street and house number with ", ", so locality "A" and
            // street "B" give "A, B".
            var newAddress = parts.joinToString()
            // If all three parts are missing, the first full address line is used instead, or an
            // empty string.
            if (newAddress.isEmpty()) newAddress = address.getAddressLine(0) ?: ""
            // A collapsed TextRange at the text length puts the caret after the last character.
            model.searchAddressString.value =
                TextFieldValue(newAddress, TextRange(newAddress.length))
        }
    } catch (e: Exception) {
        // Geocoder failures leave the search field unchanged
    }
}
