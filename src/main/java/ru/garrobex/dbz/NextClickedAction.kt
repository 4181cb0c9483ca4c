/*
 * Decides where the Next button leads during order creation, using the order draft and the current
 * back-stack entry's arguments.
 */
package ru.garrobex.dbz

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.Screen
import timber.log.Timber

class NextClickedAction(
    private val orderViewModel: OrderViewModel,
    private val entry: NavBackStackEntry,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Unknown work volume goes back up when opened from the total, else on to the address; a
        // known volume goes to final price setting.
        if (orderViewModel.orderDraftWorksVolumeUnknown()) {
            // Comparing with true makes a missing argument or null bundle count as false.
            if (entry.arguments?.get("isFromTotal") == true) {
                navController.navigateUp()
            } else {
               navController.navigate("${Screen.Address.name}/false")
            }
        } else {
            navController.navigate(
                "${Screen.SetFinalOrderPrice.name}/false"
            )
        }
        Timber.v("onNextClicked2!")
    }
}
