/*
 * Shows a user profile, and reads the "id" argument of the back stack entry to decide how. Without
 * a usable id it composes UserScreen at once. With an id it starts a load keyed on that id and
 * composes the screen only while the view model's user state holds a value. Both branches pass
 * UserScreen nearly the same set of callbacks, mostly navigations to fixed route strings.
 */
package ru.garrobex.dbz

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.core.ComplaintType
import ru.brisarex.dbz.ui.screen.profile.UserScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class UserRoute(
    private val navController: NavHostController,
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel,
    private val profileViewModel: ProfileViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The value is null when the entry has no arguments bundle or no "id" key.
        val userId = entry.arguments?.getString("id")
        // An absent id, an empty id and the literal marker "not_found" all lead here, and no user
        // is loaded.
        if (userId.isNullOrEmpty() || userId == "not_found") {
            // A review opens "Review", the prices "PriceList" and a reviewer "User". The others open
            // fixed routes, and complaints use USER_WORKER.
            UserScreen(
                orderViewModel,
                profileViewModel,
                backClickListener,
                { navController.navigate("ReviewList") },
                NavigateToReview(navController),
                NavigateToPriceList(navController),
                UserNavAction(navController),
                { navController.navigate("UserGallery") },
                { navController.navigate("UserPictures") },
                { navController.navigate("Complain/${ComplaintType.USER_WORKER}") },
                { navController.navigate("BlockUserDialog") }
            )
        } else {
            // Load the user by id; the screen is shown only once the user has arrived
            LaunchedEffect(userId) { profileViewModel.getUser(userId) }
            // collectAsState subscribes to the view model's StateFlow, and each new value
            // recomposes this branch. While the value is null, nothing is drawn.
            val user by profileViewModel.user.collectAsState()
            user?.let {
                // This runs on every recomposition in which user is non-null. It passes the loaded
                // value to the view model before UserScreen is composed.
                profileViewModel.changeUser(it)
                // This differs from the no-id branch only in the review and price list callbacks,
                // which here use the Again classes.
                UserScreen(
                    orderViewModel,
                    profileViewModel,
                    backClickListener,
                    { navController.navigate("ReviewList") },
                    NavigateToReviewAgain(navController),
                    NavigateToPriceListAgain(navController),
                    UserNavAction(navController),
                    { navController.navigate("UserGallery") },
                    { navController.navigate("UserPictures") },
                    { navController.navigate("Complain/${ComplaintType.USER_WORKER}") },
                    { navController.navigate("BlockUserDialog") }
                )
            }
        }
    }
}
