package com.vk.auth.init.login

import android.content.Context
import com.vk.auth.oauth.OauthPresenterDelegate

/**
 * Presenter of the enter-login screen, as far as its error handlers and the saved-credentials
 * prompt use it: the attached view (null while detached) and the delegate that knows which
 * OAuth services the screen offers.
 */
internal class EnterLoginPresenter(context: Context) {

    var view: `EnterLoginContract$View`? = null

    val oauthDelegate = OauthPresenterDelegate(context)

    /**
     * The server rejected the entered login: the keyboard opens again so it can be corrected.
     */
    fun onInputError() {
        view?.showLoginKeyboard()
    }
}
