/*
 * Connects a navigation destination's content to the user pictures screen. It supplies the profile
 * view model and the back callback, plus a callback that opens the complaint route for a photo.
 */
package ru.garrobex.dbz

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.brisarex.dbz.core.ComplaintType
import ru.brisarex.dbz.ui.screen.profile.UserPicturesScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class UserPicturesRoute(
    private val profileViewModel: ProfileViewModel,
    private val backClickListener: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The complaint route embeds ComplaintType.PHOTO through its string form, so the Complain
        // destination receives the type as the path segment after the slash.
        UserPicturesScreen(
            profileViewModel,
            backClickListener,
            { navController.navigate("Complain/${ComplaintType.PHOTO}") }
        )
    }
}
