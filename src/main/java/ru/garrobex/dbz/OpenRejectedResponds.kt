/*
 * Function-typed action that navigates to the RejectedResponds route when invoked.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class OpenRejectedResponds(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate("RejectedResponds")
    }
}
