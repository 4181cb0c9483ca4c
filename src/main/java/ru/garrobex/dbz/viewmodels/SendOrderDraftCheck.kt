/*
 * A no-op order callback that takes an order and discards it.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Order

val sendOrderDraftCheck = { _: Order -> }
