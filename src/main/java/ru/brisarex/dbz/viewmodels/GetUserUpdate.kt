/*
 * Callback that publishes a received user as the view model's current user, without saving it.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.data.User

class GetUserUpdate(private val model: ProfileViewModel) : (User) -> Unit {

    override fun invoke(user: User) {
        model.currentUser.value = user
    }

}
