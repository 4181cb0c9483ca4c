/*
 * Shows the update screen with a forced-update type, and tapping update opens the app's store
 * listing through the held activity.
 */
package ru.garrobex.dbz

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.brisarex.dbz.ui.screen.UpdateAppScreen
import ru.brisarex.dbz.ui.screen.UpdateType
import ru.brisarex.dbz.utils.openAppInMarket

/**
 * The activity is held for the whole life of this object, since the update handler needs it on
 * each tap.
 */
class UpdateAppContent(private val activity: Activity) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // The update type is fixed here, so this destination never offers an optional update.
        UpdateAppScreen(
            updateType = UpdateType.FORCE_UPDATE,
            onUpdate = { openAppInMarket(activity) }
        )
    }
}
