/*
 * Renders one active order as a lazy-list row: it reads the order at index from the shared
 * activeOrders state and passes it to OrderView with four click handlers. Order and user clicks
 * store the selection in the matching view model before calling the navigation callback, while
 * chat and review clicks go to onChatClicked and onReviewClicked. The last row also starts a fetch
 * of active orders and gets extra bottom spacing.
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

@Composable
fun LazyItemScope.ActiveOrdersItem(
    index: Int,
    activeOrders: State<List<Order>>,
    viewModel: OrderViewModel,
    onOrder: () -> Unit,
    profileViewModel: ProfileViewModel,
    onChat: () -> Unit,
    onUser: () -> Unit,
    onReview: () -> Unit,
    onLeaveReview: () -> Unit
) {
    // Keyed on Unit, the fetch starts once when the last row enters composition, not on each
    // recomposition.
    if (index == activeOrders.value.size - 1) {
        LaunchedEffect(Unit) {
            viewModel.fetchActiveOrders(false)
        }
    }
    Spacer(Modifier.height(12.dp))
    OrderView(
        activeOrders.value[index],
        viewModel,
        { order ->
            viewModel.changeOrder(order)
            onOrder()
        },
        { order ->
            onChatClicked(
                viewModel,
                profileViewModel,
                onChat,
                order
            )
        },
        { user ->
            profileViewModel.changeUser(user)
            onUser()
        },
        { order ->
            onReviewClicked(
                viewModel,
                profileViewModel,
                onReview,
                onLeaveReview,
                order
            )
        }
    )
    if (index == activeOrders.value.size - 1) {
        Spacer(Modifier.height(16.dp))
    }
}
