/*
 * Function-typed click handler that pushes the LeaveReview route onto the stack.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class OpenLeaveReview(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate("LeaveReview")
    }
}
