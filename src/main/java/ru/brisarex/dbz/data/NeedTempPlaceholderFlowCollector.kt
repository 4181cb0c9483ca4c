/*
 * Emits the stored temp-placeholder flag for each preferences snapshot.
 */
package ru.brisarex.dbz.data

import kotlinx.coroutines.flow.FlowCollector

internal class NeedTempPlaceholderFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        // An absent key yields true until NoNeedTempPlaceholderEdit stores false.
        collector.emit(value[Preferences.NEED_TEMP_PLACEHOLDER] ?: true)
    }
}
