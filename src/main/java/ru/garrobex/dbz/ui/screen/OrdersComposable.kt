package ru.garrobex.dbz.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import ru.garrobex.dbz.ui.screen.order.OrdersScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.Screen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * Destination content for a NavHost entry. It navigates through externalController, so every route
 * below must exist in that controller's graph.
 */
class OrdersComposable(
    private val systemUiController : SystemUiController ,
    private val viewModel: OrderViewModel,
    private val profileViewModel: ProfileViewModel,
    private val externalController: NavHostController
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {

            // This runs on every recomposition, so the bar is set again each time this screen
            // redraws.
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)


            // Each callback sets the transparent, dark-icon bar again before navigating. The
            // detail route carries the id as a path segment: id 42 gives "OrderDetail/42".
            OrdersScreen(viewModel = viewModel, profileViewModel = profileViewModel, goToReplaceOrder = {
                systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
                externalController.navigate(Screen.ReplaceOrder.name)
            }
                , goToUserInfo = {
                    systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
                    externalController.navigate(Screen.UserInfo.name)
                }
                , goToCity = {
                    systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
                    externalController.navigate(Screen.City.name)
                }
                , goToDeail ={
                    it->
                    systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
                    externalController.navigate("${Screen.OrderDetail.name}/${it}")
                }
                , goToServices ={
                    it->
                    systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
                    externalController.navigate(Screen.Services.name)
                }
                , goToAllOrders = {
                    it->
                    systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
                }
            )

    }
}
