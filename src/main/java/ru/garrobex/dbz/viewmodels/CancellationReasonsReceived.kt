package ru.garrobex.dbz.viewmodels

private fun handleCancellationReasons(
    model: OrderViewModel,
    list: List<*>
) {
    (list as? List<OrderCancellationReason>)?.let {
        model.orderCancellationReasons.value = it
    }
}
