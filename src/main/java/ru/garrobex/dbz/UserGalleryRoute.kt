/*
 * Connects a navigation destination's content to the user gallery screen. It passes the profile
 * view model, the back callback and a way to move on to the pictures route.
 */
package ru.garrobex.dbz

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.brisarex.dbz.ui.screen.profile.UserGalleryScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class UserGalleryRoute(
    private val profileViewModel: ProfileViewModel,
    private val backClickListener: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The third argument is created anew on each composition and always navigates to the fixed
        // "UserPictures" route, with no arguments.
        UserGalleryScreen(
            profileViewModel,
            backClickListener,
            { navController.navigate("UserPictures") }
        )
    }
}
