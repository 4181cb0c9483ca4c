/*
 * Opens the Pro route with needSkip set to false in the query.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class OpenPro(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate("Pro?needSkip=false")
    }
}
