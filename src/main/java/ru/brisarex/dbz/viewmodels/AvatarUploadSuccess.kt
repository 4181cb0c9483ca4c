/*
 * Applies the User returned by an avatar upload: publishes it to currentProfile, then saves it
 * through Repository.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.data.User

class AvatarUploadSuccess(private val viewModel: ProfileViewModel): (User) -> Unit {

    override fun invoke(user: User) {
        viewModel.currentProfile.value = user
        Repository.saveUser(user)
    }
}
