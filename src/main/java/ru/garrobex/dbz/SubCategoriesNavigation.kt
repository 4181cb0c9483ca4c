/*
 * Callback that navigates to the fixed route SubCategories/Total, adding it to the back stack.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class SubCategoriesNavigation(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("SubCategories/Total")
    }

}
