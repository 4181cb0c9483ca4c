/*
 * Passes a chat click on a finished order on to onChatClicked with the same view models, callback
 * and order.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.viewmodels.ProfileViewModel

fun finishedOrderChat(
    viewModel: OrderViewModel,
    profileViewModel: ProfileViewModel,
    onChat: () -> Unit,
    order: Order
) {
    onChatClicked(viewModel, profileViewModel, onChat, order)
}
