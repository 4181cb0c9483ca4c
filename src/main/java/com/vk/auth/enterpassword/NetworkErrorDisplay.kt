/*
 * Shows the detailed message for a network error on the view once, then sets errorShown so that
 * repeated failures stay silent.
 */
package com.vk.auth.enterpassword

import com.vk.auth.utils.VkAuthErrorsUtils

class NetworkErrorDisplay(private val presenter: EnterPasswordPresenter, private val error: Throwable) : () -> Unit {
    override fun invoke() {
        if (!presenter.errorShown) {
            presenter.currentView?.showNetworkError(VkAuthErrorsUtils.getDetailedError(presenter.context, error, false).message)
        }

        presenter.errorShown = true
    }
}
