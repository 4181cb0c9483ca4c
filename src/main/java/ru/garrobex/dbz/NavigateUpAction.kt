/*
 * Button callback that moves the held controller up one destination.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateUpAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
