/*
 * Holds the login and typed password for the existing-profile screens, and keeps the view's login
 * button locked while a required password is empty. Every password change goes through
 * setPassword, which clears any shown error and recomputes the lock.
 */
package com.vk.auth.existingprofile

import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.screendata.VkExistingProfileScreenData
import info.dombezzabot.client.R

internal class ExistingProfilePresenter(
    data: VkExistingProfileScreenData
) : BasePasswordAuthPresenter<ExistingProfileView>() {

    // Auth screen id of the existing-profile screen
    override val authScreen: Int
        get() = 8

    val needsPassword = data.askPassword
    val isSkippable = data.canSkipPassword
    val login = data.login
    var password = ""
        private set

    val profileInfo = data.authProfileInfo

    /**
     * super.attachView runs first so that view is set before the saved sign-up password is
     * restored and the view is filled.
     */
    override fun attachView(view: ExistingProfileView) {
        super.attachView(view)

        signUpData.savedPassword?.let(::setPassword)

        this.view?.fillLoginAndPassword(login, password)
        this.view?.hideIncorrectLoginError()
        this.view?.setLoginButtonLocked(needsPassword && password.isEmpty())
    }

    fun setPassword(value: String) {
        this.password = value
        view?.hideIncorrectLoginError()
        // Locked only when a password is required and none is entered. With needsPassword false,
        // the button stays unlocked even for an empty password.
        view?.setLoginButtonLocked(needsPassword && this.password.isEmpty())
    }

    override fun showIncorrectLoginError() {
        view?.showIncorrectLoginError(
            getString(R.string.vk_auth_incorrect_login_message)
        )
    }
}
