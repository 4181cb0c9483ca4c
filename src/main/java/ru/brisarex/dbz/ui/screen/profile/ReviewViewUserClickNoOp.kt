/*
 * A shared user-click handler that ignores the user it receives.
 */
package ru.brisarex.dbz.ui.screen.profile

import ru.brisarex.dbz.data.User

object ReviewViewUserClickNoOp : (User) -> Unit {

    override fun invoke(user: User) {

    }

}
