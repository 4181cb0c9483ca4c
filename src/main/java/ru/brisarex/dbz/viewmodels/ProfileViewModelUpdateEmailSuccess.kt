/*
 * Handles a successful profile update: it stores the returned user in the view model's current
 * profile, saves it via the repository, and only then runs the caller's callback.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.data.User

class ProfileViewModelUpdateEmailSuccess(
    private val viewModel: ProfileViewModel,
    private val onSuccess: () -> Unit
) : (User) -> Unit {
    override fun invoke(user: User) {
        viewModel.currentProfile.value = user
        Repository.saveUser(user)
        onSuccess.invoke()
    }
}
