/*
 * Navigates to the order description route with false as its argument when invoked.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class AddressBackNavigation(private val navController: NavHostController) : () -> Unit {

    override fun invoke() = run {
        navController.navigate(route = "OrderDescription/false")
    }
}
