/*
 * A no-op callback that takes no arguments and does nothing when it is called.
 */
package ru.garrobex.dbz.viewmodels

val sendOrderDraftEmpty = {}
