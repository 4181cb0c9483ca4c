/*
 * Renders the client reminder dialog in a column-scoped bottom sheet and gives it an action that
 * pops the back stack on dismiss.
 */
package ru.garrobex.dbz

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.brisarex.dbz.ui.dialogs.ReminderClientDialog

/**
 * Bottom sheet content that shows the client reminder dialog.
 */
internal class ReminderBottomSheetContent(private val navController: NavHostController) {

    @Composable
    operator fun ColumnScope.invoke(backStackEntry: NavBackStackEntry) {
        // The back stack entry is not read here.
        ReminderClientDialog(ReminderDismissAction(navController))
    }
}
