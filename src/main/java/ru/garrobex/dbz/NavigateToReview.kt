/*
 * Callback that navigates the held controller to the Review route.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToReview(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("Review")
    }
}
