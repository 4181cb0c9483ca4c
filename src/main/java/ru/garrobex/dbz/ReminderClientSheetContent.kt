/*
 * Shows the same reminder dialog as the dialog wrapper, built with a column scope and back-stack
 * entry, and a click calls navigateUp.
 */
package ru.garrobex.dbz

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.brisarex.dbz.ui.dialogs.ReminderClientDialog

class ReminderClientSheetContent(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        currentBackStackEntry: NavBackStackEntry,
    ) {
        // This click path matches the dialog wrapper's, so changing one leaves the other as it
        // was.
        ReminderClientDialog(onClick = { navController.navigateUp() })
    }
}
