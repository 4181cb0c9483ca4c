/*
 * Zero-argument action that navigates the given controller to the DeleteProfile route.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToDeleteProfileAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() = navController.navigate("DeleteProfile")
}
