/*
 * Callback that navigates the held controller to the PriceList route.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToPriceList(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("PriceList")
    }
}
