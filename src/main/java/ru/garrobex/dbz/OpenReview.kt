/*
 * Function-typed action that pushes the Review route when it is invoked.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class OpenReview(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate("Review")
    }
}
