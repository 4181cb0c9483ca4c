/*
 * A zero-argument callback that does nothing; RejectRespondHandler passes it to rejectRespond.
 */
package ru.garrobex.dbz.ui.screen.order

internal object RejectRespondNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
