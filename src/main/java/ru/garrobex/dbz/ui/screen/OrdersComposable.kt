/*
 * Renders the orders destination inside a NavHost. Each time it composes, it makes the status bar
 * transparent with dark icons. It then shows OrdersScreen with both view models and one callable
 * object per user action. Every callable is built from the same SystemUiController and
 * externalController, and OrderViewModel is passed to the create action as well. The composable
 * holds no state of its own, so each composition rebuilds these callback objects.
 */
package ru.garrobex.dbz.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import ru.garrobex.dbz.ui.screen.order.OrdersScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * Destination content for a NavHost entry. It navigates through externalController, so every route
 * opened by the callbacks must exist in that controller's graph.
 */
class OrdersComposable(
    private val systemUiController : SystemUiController ,
    private val viewModel: OrderViewModel,
    private val profileViewModel: ProfileViewModel,
    private val externalController: NavHostController
) {

    /**
     * The NavHost supplies scope and the back-stack entry when it shows this destination; the body
     * reads neither of them.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {

            // This call sits directly in the composable body rather than in an effect. It
            // therefore runs again on every recomposition, not only when the destination is first
            // entered.
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)


            // Each callback sets the transparent, dark-icon bar again before navigating.
            OrdersScreen(
                viewModel = viewModel,
                profileViewModel = profileViewModel,
                onCreate = ClearOrderAndOpenCategories(systemUiController, viewModel, externalController),
                onOrder = OpenOrderDetails(systemUiController, externalController),
                onChat = OpenChat(systemUiController, externalController),
                onUser = OpenUser(systemUiController, externalController),
                onReview = OpenReview(systemUiController, externalController),
                onLeaveReview = OpenLeaveReview(systemUiController, externalController)
            )

    }
}
