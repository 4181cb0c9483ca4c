/*
 * Wraps MainScreen as a navigation destination. It holds the start screen, two navigation
 * controllers, three view models and the shared auth-flow flag, and passes them on at each
 * composition. The scope and back stack entry it receives are not passed on.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.MainScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.Screen
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class MainScreenContent(
    private val startScreen: Screen,
    private val navController: NavHostController,
    private val orderViewModel: OrderViewModel,
    private val areYouWorkerViewModel: AreYouWorkerViewModel,
    private val profileViewModel: ProfileViewModel,
    private val isAuthFlow: MutableState<Boolean>,
    private val innerController: NavHostController
) {
    /**
     * Because the function carries the marker annotation itself rather than OptIn, every caller
     * must also opt in to the experimental Material API.
     */
    @ExperimentalMaterialApi
    @OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The arguments are positional, so their order must match MainScreen's parameters.
        // navController and innerController share a type, so swapping them would still compile.
        MainScreen(
            startScreen,
            navController,
            orderViewModel,
            areYouWorkerViewModel,
            profileViewModel,
            isAuthFlow,
            innerController
        )
    }

}
