/*
 * A private callback that accepts a User and ignores it, returning Unit.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.brisarex.dbz.data.User

private object BestRespondUserView2 : Function1<User, Unit> {
    override fun invoke(p1: User) = Unit
}
