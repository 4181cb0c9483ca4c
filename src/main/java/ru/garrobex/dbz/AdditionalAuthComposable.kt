/*
 * Builds the city screen as a navigation destination from the stored back callback, view model and
 * start callback. invoke ignores its animation scope and back stack entry and hands onStart to
 * CityScreen as onNext.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import ru.brisarex.dbz.ui.screen.profile.CityScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

internal class AdditionalAuthComposable(
    private val onBack: () -> Unit,
    private val viewModel: ProfileViewModel,
    private val onStart: () -> Unit,
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Keyed on onStart, so the forwarding lambda is rebuilt only when a different onStart
        // instance is supplied.
        val onNext = remember(onStart) { { onStart() } }
        CityScreen(
            onBack = onBack,
            viewModel = viewModel,
            onNext = onNext,
        )
    }
}
