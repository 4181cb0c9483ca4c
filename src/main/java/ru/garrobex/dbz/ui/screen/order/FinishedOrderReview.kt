/*
 * Passes a review click on a finished order on to onReviewClicked, with both view models, both
 * review callbacks and the order unchanged.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.viewmodels.ProfileViewModel

fun finishedOrderReview(
    viewModel: OrderViewModel,
    profileViewModel: ProfileViewModel,
    onReview: () -> Unit,
    onLeaveReview: () -> Unit,
    order: Order
) {
    onReviewClicked(viewModel, profileViewModel, onReview, onLeaveReview, order)
}
