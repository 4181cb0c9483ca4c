/*
 * A private zero-argument callback that does nothing and returns Unit.
 */
package ru.garrobex.dbz.ui.screen.order

private object RespondsPlaceholder1 : Function0<Unit> {
    override fun invoke() = Unit
}
