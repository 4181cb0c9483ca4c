/*
 * Runs an avatar upload for sub through handleResponse and applies the result with
 * AvatarUploadSuccess.
 */
package ru.brisarex.dbz.viewmodels

class UpdateAvatarImageCallback(private val viewModel: ProfileViewModel): (String) -> Unit {

    override fun invoke(sub: String) {
        viewModel.handleResponse({ AvatarUploadRequest(sub).run() }, AvatarUploadSuccess(viewModel) )
    }
}
