/*
 * Returns a destination body that shows the worker question screen with isClient fixed to true and
 * only the given view model and back listener passed through.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.brisarex.dbz.ui.screen.auth.AreYouWorkerScreen
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel

fun AreYouWorkerComposable(
    areYouWorkerViewModel: AreYouWorkerViewModel,
    backClickListener: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AreYouWorkerScreen(areYouWorkerViewModel = areYouWorkerViewModel, backClickListener = backClickListener, isClient = true)
}
