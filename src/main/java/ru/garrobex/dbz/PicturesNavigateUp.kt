/*
 * Callback object that moves the held controller up one destination on the back stack.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class PicturesNavigateUp(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }

}
