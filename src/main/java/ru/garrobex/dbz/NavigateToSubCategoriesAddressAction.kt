/*
 * Zero-argument action that navigates to SubCategories/Address and serves as CategoriesRoute's
 * next step.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class NavigateToSubCategoriesAddressAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() = navController.navigate("SubCategories/Address")
}
