/*
 * Handles the user returned after a city is chosen: shows it in currentProfile, reports an
 * analytics event, runs onSuccess, and only then saves the user through Repository.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.utils.AnalyticsManager

class SelectCityCallback(private val viewModel: ProfileViewModel, private val onSuccess: () -> Unit): (User) -> Unit {

    override fun invoke(user: User) {
        viewModel.currentProfile.value = user
        AnalyticsManager.reportEvent("Профиль - Указал город", null, false)
        onSuccess()

        Repository.saveUser(user)

    }
}
