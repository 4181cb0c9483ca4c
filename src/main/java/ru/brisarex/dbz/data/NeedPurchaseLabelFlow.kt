/*
 * Turns a stream of stored preferences snapshots into a Boolean stream, one value per snapshot,
 * through NeedPurchaseLabelFlowCollector.
 */
package ru.brisarex.dbz.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NeedPurchaseLabelFlow(
    private val upstream: Flow<androidx.datastore.preferences.core.Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect builds a new adapter and collects upstream again.
        upstream.collect(NeedPurchaseLabelFlowCollector(collector))
    }
}
