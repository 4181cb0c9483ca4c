/*
 * Shows the login-not-found block on the fast login view and sets its text to the try-again string
 * resource before making the text visible.
 */
package com.vk.auth.ui.fastlogin

import com.vk.core.extensions.setVisible
import info.dombezzabot.client.R

class ShowLoginNotFoundAction(val presenter: VkFastLoginPresenter) : Function0<Unit> {

    override fun invoke() {
        val vkFastLoginView = presenter.view as VkFastLoginView
        vkFastLoginView.loginNotFoundView.setVisible()
        val loginNotFoundText = vkFastLoginView.loginNotFoundText
        loginNotFoundText.text = vkFastLoginView.context.getText(R.string.vk_auth_login_not_found_try_again)
        loginNotFoundText.setVisible()
    }
}
