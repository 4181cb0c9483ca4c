/*
 * Takes the user returned after a portfolio deletion, publishes it as the current profile, then
 * saves it to the repository.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.data.User

class DeletePortfolioPhotoUpdate(private val model: ProfileViewModel) : (User) -> Unit {

    override fun invoke(user: User) {
        model.currentProfile.value = user
        Repository.saveUser(user)
    }

}
