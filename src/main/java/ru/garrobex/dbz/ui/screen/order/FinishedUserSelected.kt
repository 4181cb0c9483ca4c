/*
 * Records the chosen user in the profile view model before calling onUser to proceed.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.viewmodels.ProfileViewModel

fun finishedUserSelected(
    profileViewModel: ProfileViewModel,
    onUser: () -> Unit,
    user: User
) {
    profileViewModel.changeUser(user)
    onUser()
}
