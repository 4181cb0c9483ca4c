/*
 * Copies the current order with the given responds; if no order is loaded, nothing changes.
 */
package ru.garrobex.dbz.viewmodels

import io.realm.RealmList

import ru.brisarex.dbz.data.Respond

internal fun handleActiveResponds(model: OrderViewModel, responds: List<Respond>) {
    model.currentOrder.value?.let { order ->
        model.currentOrder.value = order.copy(
            responds = RealmList<Respond>().apply { addAll(responds) }
        )
    }
}
