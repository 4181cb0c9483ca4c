/*
 * Exposes the controller's navigateUp as a plain no-argument callback.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

internal class NavigateUp(private val navController: NavHostController) : () -> Unit {

    override fun invoke() {
        navController.navigateUp()
    }
}
