/*
 * Invokes onOrder with the given order and does nothing else.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.brisarex.dbz.data.Order

fun OrderViewClick(onOrder: (Order) -> Unit, order: Order) {
    onOrder(order)
}
