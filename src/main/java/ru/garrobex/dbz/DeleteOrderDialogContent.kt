/*
 * Shows the delete-order confirmation dialog as a navigation destination. Each composition builds
 * new button actions from the shared order view model, the navigation controller and the
 * back-to-orders callback.
 */
package ru.garrobex.dbz

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import info.dombezzabot.client.R
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.dialogs.DeleteDialog

class DeleteOrderDialogContent(
    private val orderViewModel: OrderViewModel,
    private val goBackToOrders: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        // The delete label sits on the negative button, which runs DeleteOrderAction. The continue
        // label sits on the positive button, which only navigates up, closing the dialog and
        // keeping the order.
        DeleteDialog(
            title = stringResource(R.string.delete_order),
            description = stringResource(R.string.delete_order_desc),
            negativeButtonText = stringResource(R.string.delete),
            onNegativeClick = DeleteOrderAction(goBackToOrders, orderViewModel),
            positiveButtonText = stringResource(R.string.continue_),
            onPositiveClick = NavigateUpAction(navController)
        )
    }

}
