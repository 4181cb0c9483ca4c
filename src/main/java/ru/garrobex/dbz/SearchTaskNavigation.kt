/*
 * A no-argument callback that navigates to the task search screen by its route name.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController
import ru.brisarex.dbz.ui.Screen

class SearchTaskNavigation(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.SearchTask.name)
    }
}
