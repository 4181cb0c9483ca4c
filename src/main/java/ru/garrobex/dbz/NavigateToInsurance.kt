/*
 * Callback that navigates the held controller to the Insurance route.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToInsurance(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("Insurance")
    }
}
