/*
 * Turns a stream of stored preferences snapshots into a Boolean stream through
 * NeedWorkerLabelFlowCollector, collecting upstream again for each collector.
 */
package ru.brisarex.dbz.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NeedWorkerLabelFlow(
    private val upstream: Flow<androidx.datastore.preferences.core.Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NeedWorkerLabelFlowCollector(collector))
    }
}
