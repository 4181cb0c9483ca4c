/*
 * Edit transform that stores the current time under the purchase-label key.
 */
package ru.brisarex.dbz.data

import androidx.datastore.preferences.core.MutablePreferences

internal class NoNeedPurchaseLabelEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val now = System.currentTimeMillis()
        // This restarts the interval that NeedPurchaseLabelFlowCollector measures.
        preferences[Preferences.NEED_PURCHASE_LABEL] = now
    }
}
