/*
 * A private callback that accepts a Respond and ignores it entirely.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.brisarex.dbz.data.Respond

private object RespondMessageView1 : Function1<Respond, Unit> {
    override fun invoke(p1: Respond) = Unit
}
