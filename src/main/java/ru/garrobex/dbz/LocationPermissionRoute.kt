package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import ru.brisarex.dbz.ui.screen.auth.LocationPermissionScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class LocationPermissionRoute(
    private val onBack: () -> Unit,
    private val viewModel: ProfileViewModel,
    private val onStart: () -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LocationPermissionScreen(
            onBack,
            viewModel,
            {
                // A missing profile or city leads to City, otherwise to ExtendedCategories.
                // LocationPermission is popped, so back never returns to it.
                navController.navigate(
                    if (viewModel.getProfile(false).value?.city == null) "City"
                    else "ExtendedCategories",
                    navOptions = NavOptions.Builder()
                        .setPopUpTo("LocationPermission", inclusive = true)
                        .build()
                )
            },
            onStart
        )
    }
}
