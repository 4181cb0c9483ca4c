/*
 * Removes a saved address from the view model's list and from the repository.
 */
package ru.garrobex.dbz.ui.screen.creation

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.data.SavedAddress

internal class DeleteSavedAddress(
    private val viewModel: OrderViewModel,
    private val savedAddress: SavedAddress
) : () -> Unit {
    override fun invoke() {
        val address = savedAddress
        val newList = viewModel.savedAddresses.value.toMutableList()
        // Matching is by name; only the first match is removed, and no match still reaches the
        // repository call.
        val foundAddress = newList.firstOrNull { it.name == address.name }
        if (foundAddress != null) {
            newList.remove(foundAddress)
        }

        viewModel.savedAddresses.value = newList
        Repository.deleteSavedAddress(address)
    }
}
