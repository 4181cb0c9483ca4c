/*
 * Renders the client reminder dialog inside a column scope, and a click pops the current
 * back-stack entry through the held controller.
 */
package ru.garrobex.dbz

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.brisarex.dbz.ui.dialogs.ReminderClientDialog

class ReminderClientDialogContent(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        currentBackStackEntry: NavBackStackEntry,
    ) {
        // The click handler calls navigateUp, so this dialog closes only when the controller has
        // an entry to return to.
        ReminderClientDialog(onClick = { navController.navigateUp() })
    }
}
