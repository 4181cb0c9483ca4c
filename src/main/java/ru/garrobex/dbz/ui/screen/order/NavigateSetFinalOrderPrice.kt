/*
 * Callback that navigates to the SetFinalOrderPrice route with its path argument fixed to true.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.navigation.NavHostController

class NavigateSetFinalOrderPrice(
    private val navController: NavHostController
): () -> Unit {
    override fun invoke() =
        navController.navigate("SetFinalOrderPrice/true")
}
