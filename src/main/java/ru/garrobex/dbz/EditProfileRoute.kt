package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.screen.profile.EditProfileScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class EditProfileRoute(
    private val profileViewModel: ProfileViewModel,
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel,
    private val navController: NavHostController,
) {
    /**
     * Saving runs EditProfileSaveAction, passed in as onDone. The screen continues via onDone on
     * save only when "isBeforeChat" is true; a missing bundle or key yields false.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = EditProfileScreen(
        model = profileViewModel,
        backClickListener = backClickListener,
        onDone = EditProfileSaveAction(
            navController = navController,
            orderViewModel = orderViewModel,
            profileViewModel = profileViewModel,
        ),
        isBeforeChat = entry.arguments?.getBoolean("isBeforeChat") == true,
        onLogout = NavigateToDeleteProfileAction(navController),
    )
}
