package ru.garrobex.dbz

import androidx.navigation.NavHostController

// Closes the reminder dialog sheet.
internal class ReminderDismissAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // This pops the top destination, which is the shown reminder sheet.
        navController.navigateUp()
    }
}
