package ru.garrobex.dbz.viewmodels

private fun handleRejectedResponds(model: OrderViewModel, list: List<*>) {
    (list as? List<RejectedOrder>)?.let {
        model.responds.value = it
    }
}
