/*
 * Callable that passes a chosen user to the profile view model's changeUser, then runs the onUser
 * callback.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class ChangeUserAction(
    private val profileViewModel: ProfileViewModel,
    private val onUser: () -> Unit,
): (User) -> Unit{
    override fun invoke(user: User) {
        profileViewModel.changeUser(user)
        onUser()
    }
}
