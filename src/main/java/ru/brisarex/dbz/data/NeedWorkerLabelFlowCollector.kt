/*
 * Emits the stored work-label flag for each snapshot; an absent key yields true until
 * NoNeedWorkLabelEdit stores false.
 */
package ru.brisarex.dbz.data

import kotlinx.coroutines.flow.FlowCollector

internal class NeedWorkerLabelFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        collector.emit(value[Preferences.NEED_WORK_LABEL] ?: true)
    }
}
