/*
 * Submits the entered address as an order draft, then navigates or warns depending on the
 * device-reported country.
 */
package ru.garrobex.dbz.ui.screen.creation

import android.content.Context
import android.widget.Toast
import ru.garrobex.dbz.viewmodels.OrderViewModel

internal class AddressSubmitHandler(
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val isFromTotal: Boolean,
    private val backClickListener: () -> Unit,
    private val onNext: () -> Unit,
    private val invalidAddress: String
) : (() -> Unit) -> Unit {
    /**
     * endProgress goes to sendOrderDraft and is not called here; an unset current order throws
     * IllegalStateException.
     */
    override fun invoke(endProgress: () -> Unit) {
        val currentOrder = viewModel.currentOrder.value
            ?: error("currentOrder not initialized")

        val newOrder = viewModel.getOrderDraft(currentOrder).apply {
            address = viewModel.searchAddressString.value.text
            // Without a known location both coordinates become null.
            lat = viewModel.currentLocation.value?.latitude?.toString()
            lon = viewModel.currentLocation.value?.longitude?.toString()
        }

        viewModel.sendOrderDraft(currentOrder.id, newOrder, endProgress)

        // The draft is already sent here, so a country matching neither literal only shows the
        // toast.
        if (viewModel.getCountryName(context) != "\u0420\u043e\u0441\u0441\u0438\u044f" && viewModel.getCountryName(context) != "Russia")
            Toast.makeText(
                context,
                invalidAddress, Toast.LENGTH_SHORT
            ).show()
        else if (isFromTotal)
            backClickListener()
        else onNext()
    }
}
