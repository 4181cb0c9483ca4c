/*
 * Edit transform that writes the given show value to the sale key, overwriting any earlier value.
 */
package ru.brisarex.dbz.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveSaleEdit(private val show: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Preferences.SHOW_SALE] = show
    }
}
