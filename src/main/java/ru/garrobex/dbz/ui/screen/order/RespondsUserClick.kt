/*
 * Handles a click on a user by selecting that user in the profile view model and then calling
 * onReviews.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.viewmodels.ProfileViewModel

internal class RespondsUserClick(
    private val profileViewModel: ProfileViewModel,
    private val onReviews: () -> Unit
) : (User) -> Unit {
    override fun invoke(user: User) {
        // This call comes first, so the profile view model already holds the user when onReviews
        // runs.
        profileViewModel.changeUser(user)
        onReviews()
    }
}
