/*
 * Callback that navigates the given controller to the DeleteOrderDialog route on each invocation.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.navigation.NavHostController

class NavigateDeleteOrderDialog(
    private val navController: NavHostController
): () -> Unit {
    override fun invoke() = navController.navigate("DeleteOrderDialog")
}
