package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.brisarex.dbz.ui.screen.profile.ReviewListScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class ReviewListContent(
    private val profileViewModel: ProfileViewModel,
    private val backClickListener: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Two back paths: onUser calls navigateUp on navController, while onBack is whatever
        // callback the caller passed in when building this content.
        ReviewListScreen(
            viewModel = profileViewModel,
            onBack = backClickListener,
            onUser = ReviewListBackAction(navController)
        )
    }
}
