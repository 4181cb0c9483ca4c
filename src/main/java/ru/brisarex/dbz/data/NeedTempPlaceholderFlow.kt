/*
 * Turns a stream of stored preferences snapshots into a Boolean stream through
 * NeedTempPlaceholderFlowCollector, collecting upstream again for each collector.
 */
package ru.brisarex.dbz.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NeedTempPlaceholderFlow(
    private val upstream: Flow<androidx.datastore.preferences.core.Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NeedTempPlaceholderFlowCollector(collector))
    }
}
