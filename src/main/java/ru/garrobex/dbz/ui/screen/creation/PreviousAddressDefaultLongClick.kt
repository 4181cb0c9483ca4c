/*
 * A long-click handler singleton that does nothing when invoked.
 */
package ru.garrobex.dbz.ui.screen.creation

internal object PreviousAddressDefaultLongClick : () -> Unit {
    override fun invoke() {
    }
}
