/*
 * Connects a navigation destination's content to the price list screen. It passes the screen the
 * profile view model and the back callback that the route was built with.
 */
package ru.garrobex.dbz

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry

import ru.brisarex.dbz.ui.screen.profile.PriceListScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class PriceListRoute(private val profileViewModel: ProfileViewModel, private val backClickListener: () -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        PriceListScreen(profileViewModel, backClickListener)
    }
}
