/*
 * A click handler singleton that does nothing when invoked.
 */
package ru.garrobex.dbz.ui.screen.creation

internal object PreviousAddressDefaultClick : () -> Unit {
    override fun invoke() {
    }
}
