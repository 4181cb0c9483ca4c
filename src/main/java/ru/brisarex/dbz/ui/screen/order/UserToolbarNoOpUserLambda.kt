/*
 * Accepts a User and ignores it; a do-nothing toolbar callback.
 */
package ru.brisarex.dbz.ui.screen.order

import ru.brisarex.dbz.data.User

object UserToolbarNoOpUserLambda : Function1<User, Unit> {

    override fun invoke(it: User) {
    }
}
