/*
 * Edit transform that writes the given show value to the payment key, overwriting any earlier
 * value.
 */
package ru.brisarex.dbz.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SavePaymentEdit(private val show: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Preferences.SHOW_PAYMENT] = show
    }
}
