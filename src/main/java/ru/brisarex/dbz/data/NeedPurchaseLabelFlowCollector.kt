/*
 * Emits true when the stored purchase-label timestamp is older than the threshold.
 */
package ru.brisarex.dbz.data

import kotlinx.coroutines.flow.FlowCollector

internal class NeedPurchaseLabelFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        // The clock is read only when upstream emits, so the result does not change just because
        // time passes.
        val now = System.currentTimeMillis()
        // 14 days in milliseconds
        collector.emit(now - (value[Preferences.NEED_PURCHASE_LABEL] ?: 0L) > 1209600000L)
    }
}
