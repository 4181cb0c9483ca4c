/*
 * Emits the stored skipped-banners string set for each preferences snapshot.
 */
package ru.brisarex.dbz.data

import kotlinx.coroutines.flow.FlowCollector

internal class SkippedBannersFlowCollector(
    private val collector: FlowCollector<Set<String>>
) : FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        val set: Set<String> = emptySet()
        // An absent key yields an empty set, so downstream never receives null.
        collector.emit(value[Preferences.SKIPPED_BANNERS] ?: set)
    }
}
