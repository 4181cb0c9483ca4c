/*
 * Each call builds a new state flow whose list starts as [null]. Adding to that ArrayList in place
 * does not emit, because the flow's value reference stays the same.
 */
package ru.garrobex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel

internal object OrderPhotosListFlowFactory : () -> MutableStateFlow<ArrayList<BaseOrderViewModel.Picture?>> {
    override fun invoke(): MutableStateFlow<ArrayList<BaseOrderViewModel.Picture?>> = MutableStateFlow(arrayListOf(null))
}
