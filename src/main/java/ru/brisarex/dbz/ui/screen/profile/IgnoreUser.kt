/*
 * A user callback that accepts any User and does nothing.
 */
package ru.brisarex.dbz.ui.screen.profile

import ru.brisarex.dbz.data.User

object IgnoreUser : (User) -> Unit {
    override fun invoke(user: User) {
        // ignore
    }

}
