/*
 * Callback that navigates the held controller to the UserPictures route.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToUserPictures(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("UserPictures")
    }
}
