/*
 * Wraps ProScreen as a composable navigation destination: notifications open the permission route,
 * and next pops the back stack to Main, keeping Main and discarding every entry above it.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.ProScreen

class ProDestination(
    private val backClickListener: () -> Unit,
    private val navController: NavHostController
) {

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(scope: AnimatedContentScope, bse: NavBackStackEntry) {

        // needSkip falls back to false when the bundle or key is absent, so skipping must be asked
        // for explicitly.
        val isNeedSkip = bse.arguments?.getBoolean("needSkip", false) == true
        ProScreen(
            onBack = backClickListener,
            onNotifications = {
                navController.navigate("NotificationPermission")
            },
            onNext = {
                navController.popBackStack("Main", false)
            },
            needSkip = isNeedSkip
        )
    }
}
