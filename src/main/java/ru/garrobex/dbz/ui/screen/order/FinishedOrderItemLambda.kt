/*
 * Builds the per-index item content for the finished-orders tab of a lazy list. Each item reads
 * its order from finishedOrders by index and draws it through OrderView, with click handlers
 * wrapped around the given callbacks and view models. The last index also starts a load-more
 * effect and adds extra bottom space.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.viewmodels.ProfileViewModel

fun FinishedOrderItemLambda(
    finishedOrders: State<List<Order>>,
    viewModel: OrderViewModel,
    onOrder: () -> Unit,
    profileViewModel: ProfileViewModel,
    onChat: () -> Unit,
    onUser: () -> Unit,
    onReview: () -> Unit,
    onLeaveReview: () -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    // Reaching the last item triggers loading of the next page
    if (index == finishedOrders.value.size - 1) {
        val effectReference = LoadMoreOrdersEffect(viewModel)
        // Keyed on Unit, the effect starts once while this last item stays composed. With 10
        // orders it fires at index 9 only.
        LaunchedEffect(Unit, effectReference)
    }
    Spacer(modifier = Modifier.height(12.dp))
    OrderView(
        order = finishedOrders.value[index],
        viewModel = viewModel,
        onOrder = OnOrderClick(onOrder, viewModel),
        onChat = OnChatClick(viewModel, profileViewModel, onChat),
        onUser = OnUserClick(profileViewModel, onUser),
        onReview = OnReviewClick(viewModel, profileViewModel, onReview, onLeaveReview)
    )
    if (index == finishedOrders.value.size - 1) {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
