/*
 * Wraps one navigation action as a no-argument function: invoking it opens the route named
 * item.name and pops back to the start destination of the graph.
 */
package ru.garrobex.dbz.ui.screen

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import ru.brisarex.dbz.ui.Screen

class NavigateToScreen(innerController: NavHostController, item:Screen): () -> Unit {
    val innerController = innerController
    val item = item
    override fun invoke() {
        innerController.navigate(item.name) {
            // Saving and restoring state keeps each top-level route's back stack across switches,
            // and launchSingleTop stops duplicate copies of that route from stacking up.
            popUpTo(innerController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
}
