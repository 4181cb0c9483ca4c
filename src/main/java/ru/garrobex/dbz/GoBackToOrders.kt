package ru.garrobex.dbz

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import ru.garrobex.dbz.viewmodels.OrderViewModel

class GoBackToOrders(
    private val navController: NavHostController,
    private val orderViewModel: OrderViewModel,
    private val innerController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        // Returns to the existing Main entry and keeps it, then refreshes active orders before
        // switching the inner tab.
        navController.popBackStack("Main", false)
        orderViewModel.fetchActiveOrders(true)
        innerController.navigate("Orders") {
            // Pop up to the start destination of the graph, saving its state
            popUpTo(innerController.graph.findStartDestination().id) {
                saveState = true
            }
            // Avoid multiple copies of the same destination
            launchSingleTop = true
            // Restore previously saved state
            restoreState = true
        }
    }
}
