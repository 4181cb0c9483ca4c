/*
 * Handles a successful service activation by logging the presenter's service name and reporting
 * success through its activateResulter, whatever Boolean it receives.
 */
package com.vk.auth.oauth

import com.vk.superapp.core.utils.VKCLogger

internal class OnServiceActivated(private val presenter: VkOAuthServicePresenter) :
    (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        VKCLogger.d("${presenter.serviceName} activated!")
        presenter.activateResulter.onSuccessActivated()
    }
}
