/*
 * A shared do-nothing callback, usable wherever a no-argument handler is required.
 */
package ru.brisarex.dbz.ui.base

private object InputTextNoOp : () -> Unit {
    override fun invoke() {

    }
}
