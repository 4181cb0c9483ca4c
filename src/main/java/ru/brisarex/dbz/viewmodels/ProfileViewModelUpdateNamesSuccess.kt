/*
 * Handles a successful profile update by putting the returned user into the view model's current
 * profile, saving it through the repository, and reporting a fixed analytics event; no caller
 * callback follows.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.utils.AnalyticsManager

class ProfileViewModelUpdateNamesSuccess(private val viewModel: ProfileViewModel) : (User) -> Unit {
    override fun invoke(user: User) {
        viewModel.currentProfile.value = user
        Repository.saveUser(user)
        AnalyticsManager.reportEvent("Профиль - Указал имя", null, false)
    }
}
