/*
 * Composable route that shows order details, either straight away or after loading an order by its
 * id argument. Without a usable id it hands control to OpenOrderDetails with the view models as
 * they are. With an id it asks OrderViewModel for the order, observes currentOrder and renders
 * only once that flow holds a value.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel
import timber.log.Timber

class OrderDetailsRoute(
    private val orderViewModel: OrderViewModel,
    private val navController: NavHostController,
    private val backClickListener: () -> Unit,
    private val profileViewModel: ProfileViewModel,
    private val openUrlListener: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val orderId = entry.arguments?.getString("id")
        // A missing or empty id, or the literal not_found, takes the direct path. An argument
        // configured by StringArgumentSetup defaults to an empty string and so lands here.
        if (orderId.isNullOrEmpty() || orderId == "not_found") {
            OpenOrderDetails(
                navController = navController,
                backClickListener = backClickListener,
                orderViewModel = orderViewModel,
                profileViewModel = profileViewModel,
                openUrlListener = openUrlListener,
            )
        } else {
            // Order opened by deep link: load it before showing the details
            orderViewModel.getOrder(orderId)
            // collectAsState recomposes this route whenever currentOrder emits, so the branch
            // below runs again when the loaded order arrives.
            val orderInfo = orderViewModel.currentOrder
                .collectAsState()
            Timber.v("orderInfo: (deeplink_info) id: $orderId, ${orderInfo.value}")
            // Nothing is drawn while currentOrder is null; once it is set, the order goes to
            // changeOrder before OpenOrderDetails is composed.
            orderInfo.value?.let { order ->
                orderViewModel.changeOrder(order)
                OpenOrderDetails(
                    navController = navController,
                    backClickListener = backClickListener,
                    orderViewModel = orderViewModel,
                    profileViewModel = profileViewModel,
                    openUrlListener = openUrlListener,
                )
            }
        }
    }
}
