/*
 * A separate singleton () -> Unit whose invoke returns without doing anything.
 */
package ru.garrobex.dbz.ui.screen.creation

object AddressScreenNoOp2 : () -> Unit {
    override fun invoke() {}
}
