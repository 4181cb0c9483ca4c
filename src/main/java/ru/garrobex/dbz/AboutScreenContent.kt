package ru.garrobex.dbz

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.brisarex.dbz.ui.screen.profile.AboutScreen

// Shows the About screen with the app version.
internal class AboutScreenContent(
    private val activity: Activity,
    private val backClickListener: () -> Unit,
) {

    /**
     * Content of the About destination.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // The version text is fixed here rather than read from the installed package, so it
        // changes only when edited.
        AboutScreen(activity, backClickListener, "1.07.008")
    }
}
