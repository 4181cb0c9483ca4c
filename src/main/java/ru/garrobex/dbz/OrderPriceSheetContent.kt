package ru.garrobex.dbz

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.PriceInformationBottomSheet
import ru.garrobex.dbz.viewmodels.OrderViewModel

// Bottom sheet content with price information for the current order.
internal class OrderPriceSheetContent(
    private val orderViewModel: OrderViewModel,
    private val navController: NavHostController,
) {

    /**
     * Shows PriceInformationBottomSheet for the current order and its subcategories.
     */
    @Composable
    operator fun ColumnScope.invoke(backStackEntry: NavBackStackEntry) {
        // Both values are collected as Compose state, so the sheet recomposes whenever either flow
        // emits.
        val order = orderViewModel.currentOrder.collectAsState().value
        val list = orderViewModel.getSubCategoryList(false).collectAsState().value
        // The dismiss action keeps this entry so that it reads the sheet's own isFromTotal
        // argument.
        PriceInformationBottomSheet(order, list, OrderSheetDismissAction(backStackEntry, navController))
    }
}
