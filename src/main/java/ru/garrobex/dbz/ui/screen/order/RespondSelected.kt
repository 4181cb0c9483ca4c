/*
 * Handles a chosen respond by storing it, pointing the profile view model at its user, then
 * calling onChat.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class RespondSelected(
    private val viewModel: OrderViewModel,
    private val profileViewModel: ProfileViewModel,
    private val onChat: () -> Unit
): (Respond) -> Unit {
    override fun invoke(it: Respond) {
        viewModel.currentRespond.value = it
        // A null user throws here after currentRespond is already set, so onChat does not run.
        profileViewModel.changeUser(it.user!!)
        onChat()
    }
}
