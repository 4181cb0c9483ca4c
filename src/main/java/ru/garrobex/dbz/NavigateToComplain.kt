/*
 * Opens the complaint route with USER_WORKER as its path segment, which ComplainRoute parses back
 * into a ComplaintType.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController
import ru.brisarex.dbz.core.ComplaintType

class NavigateToComplain(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("Complain/${ComplaintType.USER_WORKER}")
    }
}
