/*
 * Navigates to the order pictures route with false as its argument when invoked.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class OrderPicturesBackNavigation(private val navController: NavHostController) : () -> Unit {

    override fun invoke() = run {
        navController.navigate(route = "OrderPictures/false")
    }
}
