/*
 * Zero-argument action that navigates the given controller to the OwnTask route.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToOwnTaskAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() = navController.navigate("OwnTask")
}
