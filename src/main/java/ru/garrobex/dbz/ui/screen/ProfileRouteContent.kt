/*
 * Composable content for the profile destination that builds click handlers and hands them, with
 * the two view models, to ProfileScreen. Most handlers reset the status bar to transparent with
 * dark icons and then navigate the shared controller to a fixed route. Logout instead sets
 * isAuthFlow to true, so the switch to the authentication flow is left to whatever observes that
 * state.
 */
package ru.garrobex.dbz.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import ru.brisarex.dbz.ui.screen.profile.ProfileScreen
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class ProfileRouteContent(
    private val systemUiController: SystemUiController,
    private val areYouWorkerViewModel: AreYouWorkerViewModel,
    private val profileViewModel: ProfileViewModel,
    private val isAuthFlow: MutableState<Boolean>,
    private val externalController: NavHostController,
) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Runs on every recomposition, so the status bar is reset whenever this content is shown
        // or redrawn.
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
        // Remembered with the UI controller and the auth flag as keys, so the same lambda instance
        // survives recomposition until either key changes; the other handlers are recreated each
        // time.
        val onExit: () -> Unit = remember(systemUiController, isAuthFlow) {
            {
                systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
                isAuthFlow.value = true
            }
        }
        // The false path segment fills the argument of the EditProfile route.
        val editProfile = {
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
            externalController.navigate("EditProfile/false")
        }
        val areYouWorker = {
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
            externalController.navigate("AreYouWorker")
        }
        val enterEmail = {
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
            externalController.navigate("EnterEmail")
        }
        val about = {
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
            externalController.navigate("About")
        }
        val rulesofthevice = {
            // Does nothing
        }
        val onCityClick = {
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
            externalController.navigate("City")
        }
        // Unlike the other navigation handlers, this one leaves the status bar as it is.
        val onNotificationsClick = {
            externalController.navigate("Notifications")
        }

        ProfileScreen(
            areYouWorker = areYouWorkerViewModel,
            viewModel = profileViewModel,
            onEditClick = editProfile,
            onBecomeWorker = areYouWorker,
            onEmail = enterEmail,
            onAbout = about,
            onPhoto = rulesofthevice,
            onLogout = onExit,
            onCity = onCityClick,
            onNotification = onNotificationsClick,
        )
    }
}
