/*
 * Builds the body of a navigation destination that shows the address screen. It reads the
 * isFromTotal flag from the back stack entry and, on next, navigates to order description.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.AddressScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * A missing arguments bundle makes isFromTotal false, and onNext always goes to
 * OrderDescription/false whatever that flag is.
 */
fun AddressComposable(
    backClickListener: () -> Unit, orderViewModel: OrderViewModel,
    profileViewModel: ProfileViewModel, navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    AddressScreen(
        backClickListener = backClickListener, viewModel = orderViewModel,
        profileViewModel = profileViewModel, isFromTotal = navBackStackEntry.arguments?.getBoolean("isFromTotal") ?: false,
        onNext = AddressBackNavigation(navController)
    )
}
