/*
 * A shared click handler that does nothing when invoked.
 */
package ru.garrobex.dbz.ui.screen.creation

private object TotalScreenNoOp1 : () -> Unit {
    override fun invoke() {}
}
