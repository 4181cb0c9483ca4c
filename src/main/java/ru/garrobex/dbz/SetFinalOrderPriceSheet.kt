/*
 * Renders the final-price bottom sheet from the order view model's prices and confirms through
 * PriceConfirmAction with the current entry and nav controller.
 */
package ru.garrobex.dbz

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.order.bottom_sheets.SetFinalOrderPriceBottomSheet
import ru.garrobex.dbz.viewmodels.OrderViewModel

class SetFinalOrderPriceSheet(
    private val orderViewModel: OrderViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        entry: NavBackStackEntry,
    ) {
        val recommendedPrice = orderViewModel.recommendedPrice.value.toInt()
        // The preset is the customer price when its Int value is positive, otherwise the
        // recommended price: a customer price of 1200 presets 1200, while 0 or a negative value
        // presets the recommended price, say 1500.
        val presetPrice = if (orderViewModel.customerPrice.value.toInt() > 0) {
            orderViewModel.customerPrice.value
        } else {
            orderViewModel.recommendedPrice.value
        }.toInt()

        SetFinalOrderPriceBottomSheet(
            recommendedPrice = recommendedPrice,
            customerPrice = presetPrice,
            onOk = PriceConfirmAction(orderViewModel, entry, navController),
        )
    }
}
