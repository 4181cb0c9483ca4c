/*
 * Singleton no-op callback for any place that requires a () -> Unit handler.
 */
package ru.garrobex.dbz.ui.screen.order

object EmptyAction: () -> Unit {
    override fun invoke() {}
}
