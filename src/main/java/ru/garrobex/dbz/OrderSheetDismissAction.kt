package ru.garrobex.dbz

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Closes the price-information sheet and opens the Address screen,
// passing on the isFromTotal argument of the sheet.
internal class OrderSheetDismissAction(
    private val backStackEntry: NavBackStackEntry,
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * The sheet is popped before Address is pushed, so Back from Address skips the sheet.
     */
    override fun invoke() {
        navController.navigateUp()
        // A missing or non-true isFromTotal gives the route "Address/false".
        navController.navigate("Address/" + (backStackEntry.arguments?.get("isFromTotal") == true))
    }
}
