/*
 * Each call builds a new state flow for a map location that starts as null.
 */
package ru.garrobex.dbz.viewmodels

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow

internal object CurrentLocationFactory : () -> MutableStateFlow<LatLng?> {
    override fun invoke(): MutableStateFlow<LatLng?> = MutableStateFlow(null)
}
