/*
 * Navigation callback that pushes the BlockUserDialog destination onto the held controller's back
 * stack.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToBlockUserDialog(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("BlockUserDialog")
    }
}
