/*
 * Handles a chat action on a respond by pointing the profile view model at the respond's user,
 * then forwarding the respond to onChat.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.viewmodels.ProfileViewModel

internal class RespondChatHandler(
    private val profileViewModel: ProfileViewModel,
    private val onChat: (Respond) -> Unit
) : (Respond) -> Unit {
    override fun invoke(respond: Respond) {
        // The !! throws if the respond has no user, and onChat is then skipped.
        profileViewModel.changeUser(respond.user!!)
        onChat(respond)
    }
}
