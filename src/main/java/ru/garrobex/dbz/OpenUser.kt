/*
 * Function-typed action that opens the User route when invoked.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class OpenUser(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate("User")
    }
}
