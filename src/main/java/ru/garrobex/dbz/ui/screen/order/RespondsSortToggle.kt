/*
 * Flips the direction of the responds sort while keeping its type, by writing a new RespondsSort
 * into the view model.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.runtime.State

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.RespondsSort

internal class RespondsSortToggle(
    private val sort: State<RespondsSort>,
    private val viewModel: OrderViewModel
) : () -> Unit {
    override fun invoke() {
        // The base value comes from the sort State passed in, not from viewModel.respondsSort; for
        // example, a descending sort becomes ascending with the same type.
        viewModel.respondsSort.value = RespondsSort(
            sort.value.type,
            !sort.value.isDescending
        )
    }
}
