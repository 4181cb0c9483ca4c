/*
 * Edit transform that stores false under the work-label key, so NeedWorkerLabelFlowCollector stops
 * emitting its true default.
 */
package ru.brisarex.dbz.data

import androidx.datastore.preferences.core.MutablePreferences

internal class NoNeedWorkLabelEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Preferences.NEED_WORK_LABEL] = false
    }
}
