/*
 * A shared do-nothing callback, usable wherever a no-argument handler is required.
 */
package ru.brisarex.dbz.ui.base

private object AlertViewNoOp : () -> Unit {
    override fun invoke() {

    }
}
