/*
 * Keeps the analytics adapter together with the triggered test ids, an experiments string and a
 * lock object. Pushing the ids sends them to the adapter and also saves them in preferences.
 */
package com.yandex.varioqub.config.internal

import com.yandex.varioqub.analyticadapter.VarioqubConfigAdapter
import com.yandex.varioqub.appmetricaadapter.AppMetricaAdapter
import com.yandex.varioqub.config.storage.PreferencesManager

internal class AnalyticAdapterWrapper(
    varioqubAdapter: AppMetricaAdapter
) {
    val varioqubAdapter: VarioqubConfigAdapter = varioqubAdapter
    var testIds: MutableSet<Long> = mutableSetOf()
    var experiments: String = ""
    val lock = Any()

    fun notifyAdapterTestIdsChanged() {
        varioqubAdapter.setTriggeredTestIds(testIds)
        // Each id is saved as its decimal string under varioqub_testids, so 42 becomes "42". The
        // apply call writes to disk in the background.
        PreferencesManager.getSharedPreference()
            .edit()
            .putStringSet("varioqub_testids", testIds.mapTo(LinkedHashSet()) { it.toString() })
            .apply()
    }
}
