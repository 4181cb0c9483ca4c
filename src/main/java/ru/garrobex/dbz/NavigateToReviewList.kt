/*
 * Callback that navigates the held controller to the ReviewList route.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToReviewList(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("ReviewList")
    }
}
