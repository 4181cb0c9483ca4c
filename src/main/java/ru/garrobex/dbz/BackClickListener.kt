/*
 * Back handler, callable as a plain function, for screens that may have been opened from a
 * notification. Normally, or once back has already been pressed, it just navigates up. On the
 * first press after a notification, it sets the flag and replaces the start screen with
 * OrderDetails or Main, and it refreshes both order lists before going to Main.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.Screen

class BackClickListener(
    private val model: OrderViewModel,
    private val navController: NavHostController,
    private val startScreen: Screen,
) : () -> Unit {

    override fun invoke() {
        if (!model.fromNotification) {
            navController.navigateUp()
        } else if (model.backPressed) {
            navController.navigateUp()
        } else {
            // Set before navigating so that any later press takes the plain navigateUp branch.
            model.backPressed = true
            when (startScreen) {
                Screen.Chat -> {
                    navController.navigate("OrderDetails") {
                        // Inclusive pop removes the start screen, so back from OrderDetails cannot
                        // land on it again.
                        popUpTo(startScreen.route) { inclusive = true }
                    }
                }

                Screen.OrderDetails, Screen.Notifications -> {
                    model.activeCursorId = null
                    model.finishedCursorId = null
                    model.fetchActiveOrders(false)
                    model.fetchFinishedOrders(false)
                    navController.navigate("Main") {
                        popUpTo(startScreen.route) { inclusive = true }
                    }
                }

                else -> navController.navigateUp()
            }
        }

    }
}
