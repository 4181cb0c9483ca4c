/*
 * Zero-argument action that navigates to OrderPictures with the literal path segment false.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToOrderPicturesAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() = navController.navigate("OrderPictures/false")
}
