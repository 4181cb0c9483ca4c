/*
 * A photo-click callback that records the tapped index and the bound user in the profile view
 * model, calls applyUserImages, then runs onPhoto.
 */
package ru.brisarex.dbz.ui.screen.profile

import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class SelectPhotoAction(private val onPhoto: () -> Unit, private val user: User, private val profileViewModel: ProfileViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        profileViewModel.selectedPhoto = index
        profileViewModel.changeUser(user)
        profileViewModel.applyUserImages()
        onPhoto()
    }

}
