/*
 * Composable route that renders the location permission screen with three callbacks: onBack and
 * onStart pass through unchanged, and a continue action is built here. The continue action reads
 * the profile's value when it runs, not when the route is composed.
 */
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
        // Order matters here: the positional lambdas are the continue action followed by onStart.
        LocationPermissionScreen(
            onBack,
            viewModel,
            {
                // A missing profile or city leads to City; otherwise the sign-in flow is done.
                // LocationPermission is popped, so back never returns to it.
                if (viewModel.getProfile(false).value?.city == null) navController.navigate(
                    "City",
                    navOptions = NavOptions.Builder()
                        .setPopUpTo("LocationPermission", inclusive = true)
                        .build()
                ) else onStart()
            },
            onStart
        )
    }
}
