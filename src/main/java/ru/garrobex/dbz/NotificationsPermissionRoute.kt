/*
 * Composable route for the notifications permission screen: back passes through, and the other
 * action moves on to LocationPermission, leaving this screen on the back stack.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.brisarex.dbz.ui.screen.auth.NotificationsPermissionScreen

class NotificationsPermissionRoute(
    private val onBack: () -> Unit,
    private val navController: NavHostController,

) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NotificationsPermissionScreen(
            onBack,
            {
                navController.navigate("LocationPermission")
            }
        )
    }
}
