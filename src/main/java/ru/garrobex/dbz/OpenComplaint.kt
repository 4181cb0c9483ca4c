/*
 * Opens the Complain route with the string form of ComplaintType.ORDER as its path segment.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController
import ru.brisarex.dbz.core.ComplaintType

class OpenComplaint(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate("Complain/" + ComplaintType.ORDER)
    }
}
