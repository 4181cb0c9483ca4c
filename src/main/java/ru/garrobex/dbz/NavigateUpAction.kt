package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateUpAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Pops back one destination. The returned success flag is ignored.
     */
    override fun invoke() {
        navController.navigateUp()
    }
}
