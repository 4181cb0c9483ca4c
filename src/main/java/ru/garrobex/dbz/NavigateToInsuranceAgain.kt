/*
 * Performs the same Insurance navigation as NavigateToInsurance, as its own callable class.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToInsuranceAgain(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("Insurance")
    }
}
