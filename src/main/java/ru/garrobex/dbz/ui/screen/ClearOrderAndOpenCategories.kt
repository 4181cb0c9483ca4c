/*
 * Callable action for any () -> Unit callback slot: it sets a transparent status bar with dark
 * icons, empties the current order, then navigates to the Categories route.
 */
package ru.garrobex.dbz.ui.screen

import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import ru.garrobex.dbz.viewmodels.OrderViewModel

class ClearOrderAndOpenCategories(
    private val systemUiController: SystemUiController,
    private val viewModel: OrderViewModel,
    private val externalController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
        viewModel.clearOrder()
        externalController.navigate("Categories")
    }
}
