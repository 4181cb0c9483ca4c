/*
 * Callback that navigates the held controller to the UserGallery route.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToUserGallery(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("UserGallery")
    }
}
