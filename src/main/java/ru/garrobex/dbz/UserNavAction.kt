/*
 * A reusable callback object that navigates its controller to "User".
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class UserNavAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("User")
    }
}
