package ru.garrobex.dbz

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.viewmodels.OrderViewModel

// Saves the customer price chosen by the user and sends the order draft.
// Then closes the sheet; unless it was opened from the total screen,
// the Address screen is opened next.
internal class PriceConfirmAction(
    private val orderViewModel: OrderViewModel,
    private val backStackEntry: NavBackStackEntry,
    private val navController: NavHostController,
) : (Int) -> Unit {
    override fun invoke(totalPrice: Int) {
        val order = orderViewModel.currentOrder.value ?: error("currentOrder not initialized")
        val orderDraft = orderViewModel.getOrderDraft(order)
        orderViewModel.customerPrice.value = totalPrice
        orderDraft.customerPrice = totalPrice
        orderViewModel.sendOrderDraft(order.id, orderDraft, NoOpFinishAction)
        // getBoolean returns false when the argument is absent, so that case opens Address.
        if (backStackEntry.arguments?.getBoolean("isFromTotal", false) == true) {
            // Opened from the total screen, the sheet only closes, and the user returns there.
            navController.navigateUp()
        } else {
            navController.navigateUp()
            // The sheet is popped first, so Back from Address skips it.
            navController.navigate("Address/false")
        }
    }
}
