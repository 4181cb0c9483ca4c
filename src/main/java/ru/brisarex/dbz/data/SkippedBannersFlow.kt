/*
 * Turns a stream of stored preferences snapshots into a stream of skipped banner string sets
 * through SkippedBannersFlowCollector, one set per snapshot.
 */
package ru.brisarex.dbz.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SkippedBannersFlow(
    private val upstream: Flow<androidx.datastore.preferences.core.Preferences>
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(SkippedBannersFlowCollector(collector))
    }
}
