/*
 * Handles a picked user in order: the profile view model switches to that user first, onUser runs
 * next, and focus is cleared last.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.ui.focus.FocusManager

import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.viewmodels.ProfileViewModel

private class ChatSheetUserSelected(
    private val profileViewModel: ProfileViewModel,
    private val onUser: () -> Unit,
    private val focusManager: FocusManager
) : (User) -> Unit {
    override fun invoke(user: User) {
        profileViewModel.changeUser(user)
        onUser()
        focusManager.clearFocus()
    }
}
