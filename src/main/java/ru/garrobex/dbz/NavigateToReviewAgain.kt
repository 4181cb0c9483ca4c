/*
 * Performs the same Review navigation as NavigateToReview, as its own callable class.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToReviewAgain(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("Review")
    }
}
