package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.brisarex.dbz.ui.screen.notification.NotificationScreen
import ru.brisarex.dbz.viewmodels.NotificationViewModel

class NotificationContent(
    private val notificationViewModel: NotificationViewModel,
    private val backClickListener: () -> Unit
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // The view model is passed as the first positional argument, and backClickListener goes
        // only to the listener given at construction.
        NotificationScreen(notificationViewModel, backClickListener = { backClickListener() })
    }
}
