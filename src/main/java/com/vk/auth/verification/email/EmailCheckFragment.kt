/*
 * Connects the email code-check screen to its presenter: the base fragment asks for a presenter,
 * gets an EmailCheckPresenter built from the screen's state, then attaches itself.
 */
package com.vk.auth.verification.email

import android.os.Bundle
import com.vk.auth.base.AuthPresenter
import com.vk.auth.verification.base.BaseCheckFragment

class EmailCheckFragment : BaseCheckFragment(), EmailCheckContract.EmailCheckView {

    /**
     * The cast holds only for presenters created by createPresenter below.
     */
    override fun attachView() {
        (presenter as EmailCheckContract.EmailCheckPresenter).attachView(this)
    }

    override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> {
        return EmailCheckPresenter(requireContext(), codeState, savedInstanceState, validationSid, presenterInfo)
    }
}
