/*
 * Provides a no-argument callback whose invocation does nothing.
 */
package ru.garrobex.dbz.ui.screen.creation

object AddressScreenNoOp1 : () -> Unit {
    override fun invoke() {}
}
