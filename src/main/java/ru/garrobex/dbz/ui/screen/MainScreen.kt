/*
 * Draws the signed-in main screen as a Scaffold with a three-tab bottom bar and a NavHost body.
 * The bar and the host share innerController, so a tab click navigates the same back stack whose
 * current entry then marks the selected tab. Each tab's content comes from a factory that returns
 * a composable lambda, and that lambda is invoked at once with the destination's scope and entry.
 * The outer navController is only handed on to those factories.
 */
package ru.garrobex.dbz.ui.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.Screen
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel
import ru.garrobex.dbz.viewmodels.OrderViewModel

/**
 * The tabs Services, Orders and Profile on innerController; their screens open the other
 * destinations on navController.
 */
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
fun MainScreen(
    startScreen: Screen,
    navController: NavHostController,
    orderViewModel: OrderViewModel,
    areYouWorkerViewModel: AreYouWorkerViewModel,
    profileViewModel: ProfileViewModel,
    isAuthFlow: MutableState<Boolean>,
    innerController: NavHostController
) {
    // One system UI controller is remembered for the whole screen and shared by all three tabs.
    val systemUiController = rememberSystemUiController()
    // This State changes on every navigation of innerController, including back presses, so the
    // bar recomposes and the highlight follows the stack. Before the host sets its graph the entry
    // is null and no tab is selected.
    val currentEntry by innerController.currentBackStackEntryAsState()
    // Each entry is a route, an icon and a label resource. List order is the order in the bar, and
    // each route is Screen.name, which must match the destinations declared below.
    val tabs = listOf(
        Triple(Screen.Services, Icons.Default.Home, R.string.service_catalog_short_title),
        Triple(Screen.Orders, Icons.Default.List, R.string.your_orders),
        Triple(Screen.Profile, Icons.Default.Person, R.string.my_profile)
    )
    // Scaffold passes the bottom bar's height to the body as padding, and the NavHost applies it
    // so tab content ends above the bar.
    Scaffold(bottomBar = {
        BottomNavigation(backgroundColor = MaterialTheme.colors.background) {
            // A tab is selected only when the current route equals screen.name. For example, while
            // the host shows Screen.Orders.name only the second item is highlighted.
            tabs.forEach { (screen, icon, title) ->
                BottomNavigationItem(
                    selected = currentEntry?.destination?.route == screen.name,
                    onClick = NavigateToScreen(innerController, screen),
                    icon = { Icon(icon, null) },
                    label = { Text(stringResource(title)) },
                    selectedContentColor = MaterialTheme.colors.primary
                )
            }
        }
    }) { padding ->
        NavHost(innerController, startDestination = Screen.Services.name, modifier = Modifier.padding(padding)) {
            // The trailing (this, it) hands the destination's scope and NavBackStackEntry to the
            // content the factory built.
            composable(Screen.Services.name) {
                ServicesComposable(systemUiController, orderViewModel, profileViewModel, navController)(this, it)
            }
            composable(Screen.Orders.name) {
                OrdersComposable(systemUiController, orderViewModel, profileViewModel, navController)(this, it)
            }
            composable(Screen.Profile.name) {
                // Only the profile tab receives isAuthFlow, the caller's own MutableState object.
                ProfileRouteContent(systemUiController, areYouWorkerViewModel, profileViewModel, isAuthFlow, navController)(this, it)
            }
        }
    }
}
