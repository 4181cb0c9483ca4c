/*
 * Function-typed action that navigates to the RespondsFilter route when invoked.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class OpenRespondsFilter(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate("RespondsFilter")
    }
}
