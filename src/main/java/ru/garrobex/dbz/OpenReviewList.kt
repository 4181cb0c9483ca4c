/*
 * Function-typed action that pushes the ReviewList route when it is invoked.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class OpenReviewList(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate("ReviewList")
    }
}
