/*
 * Wraps the email-entry screen as a navigation destination, passing the profile view model and
 * back listener through on every invoke.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.brisarex.dbz.ui.screen.profile.EnterEmailScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class EnterEmailContent(
    private val profileViewModel: ProfileViewModel,
    private val backClickListener: () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        currentBackStackEntry: NavBackStackEntry,
    ) {
        // The view model comes first here, unlike the approximate-location wrapper.
        EnterEmailScreen(profileViewModel, backClickListener)
    }
}
