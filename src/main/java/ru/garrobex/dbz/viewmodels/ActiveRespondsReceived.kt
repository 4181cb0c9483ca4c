package ru.garrobex.dbz.viewmodels

import io.realm.RealmList

import ru.brisarex.dbz.data.Order

private fun handleActiveResponds(model: OrderViewModel, responds: List<Order.RespondsRemote>) {
    // Does nothing without a current order. The new list replaces the old responds rather than
    // merging with them.
    model.currentOrder.value?.let { order ->
        model.currentOrder.value = order.copy(
            respondsmaster = RealmList<Order.RespondsRemote>().apply { addAll(responds) }
        )
    }
}
