/*
 * Click action, usable as a function value, that opens the ApproximateLocation route.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class OpenApproximateLocation(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate("ApproximateLocation")
    }
}
