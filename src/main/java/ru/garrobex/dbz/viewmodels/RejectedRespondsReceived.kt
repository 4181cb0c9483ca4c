/*
 * Publishes the list as responds; the erased cast checks only for List.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Respond

internal fun handleRejectedResponds(model: OrderViewModel, list: List<*>) {
    (list as? List<Respond>)?.let {
        model.responds.value = it
    }
}
