/*
 * Adapters that close over view models and navigation callbacks and return lambdas taking the
 * clicked Order or User. List items can then fire a click without holding those objects. Each
 * returned lambda only forwards its captured arguments to a finished* function or to
 * ActiveOrdersItem.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.viewmodels.ProfileViewModel
import ru.garrobex.dbz.viewmodels.OrderViewModel

/** Loads the next page of finished orders. */
fun LoadMoreOrdersEffect(viewModel: OrderViewModel): suspend CoroutineScope.() -> Unit = { finishedOrdersFetch(viewModel) }

/**
 * This factory takes onOrder before viewModel, unlike OnChatClick and OnReviewClick, which take
 * the view model first.
 */
fun OnOrderClick(onOrder: () -> Unit, viewModel: OrderViewModel) = { order: Order -> finishedOrderSelected(viewModel, onOrder, order) }

fun OnChatClick(viewModel: OrderViewModel, profileViewModel: ProfileViewModel, onChat: () -> Unit) =
    { order: Order -> finishedOrderChat(viewModel, profileViewModel, onChat, order) }

/**
 * Needs only the profile view model, and the returned lambda takes a User rather than an Order.
 */
fun OnUserClick(profileViewModel: ProfileViewModel, onUser: () -> Unit) = { user: User -> finishedUserSelected(profileViewModel, onUser, user) }

/**
 * onReview and onLeaveReview reach finishedOrderReview in this order. Both are () -> Unit, so a
 * swap at a call site still compiles.
 */
fun OnReviewClick(viewModel: OrderViewModel, profileViewModel: ProfileViewModel, onReview: () -> Unit, onLeaveReview: () -> Unit) =
    { order: Order -> finishedOrderReview(viewModel, profileViewModel, onReview, onLeaveReview, order) }

/** Item content for LazyListScope.items over the active orders. */
fun ActiveOrderItemLambda(
    activeOrders: State<List<Order>>,
    viewModel: OrderViewModel,
    onOrder: () -> Unit,
    profileViewModel: ProfileViewModel,
    onChat: () -> Unit,
    onUser: () -> Unit,
    onReview: () -> Unit,
    onLeaveReview: () -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    ActiveOrdersItem(index, activeOrders, viewModel, onOrder, profileViewModel, onChat, onUser, onReview, onLeaveReview)
}
