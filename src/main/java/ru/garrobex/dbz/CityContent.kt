package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.brisarex.dbz.ui.screen.profile.CityScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class CityContent(
    private val backClickListener: () -> Unit,
    private val profileViewModel: ProfileViewModel
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Both onBack and onNext end in the same caller-supplied listener, so the
        // two paths run identical code.
        CityScreen(
            onBack = backClickListener,
            viewModel = profileViewModel,
            onNext = { backClickListener() })
    }
}
