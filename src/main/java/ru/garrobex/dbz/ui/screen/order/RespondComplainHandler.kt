/*
 * Prepares a complaint about a respond by storing it as the order view model's current respond,
 * then selecting its user in the profile view model and calling onComplain.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.viewmodels.ProfileViewModel

internal class RespondComplainHandler(
    private val viewModel: OrderViewModel,
    private val profileViewModel: ProfileViewModel,
    private val onComplain: () -> Unit
) : (Respond) -> Unit {
    override fun invoke(respond: Respond) {
        viewModel.currentRespond.value = respond
        // The !! throws if the user is null, after currentRespond has already been set, and
        // onComplain is then skipped.
        profileViewModel.changeUser(respond.user!!)
        onComplain()
    }
}
