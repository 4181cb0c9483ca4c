/*
 * Performs the same PriceList navigation as NavigateToPriceList, as its own callable class.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToPriceListAgain(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("PriceList")
    }
}
