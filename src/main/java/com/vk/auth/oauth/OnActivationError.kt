/*
 * Handles a failed service activation. It logs the underlying cause, then reports through the
 * presenter's activateResulter either that the account is already linked or that a general error
 * occurred.
 */
package com.vk.auth.oauth

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger

internal class OnActivationError(private val presenter: VkOAuthServicePresenter) :
    (CommonApiError) -> Unit {

    override fun invoke(commonError: CommonApiError) {
        val throwable = commonError.cause
        VKCLogger.e(throwable)
        // Only an API execution error with code 8 whose message contains this exact text counts as
        // already linked. The match is case-sensitive, and a null message goes to the error
        // branch.
        if (throwable is VKApiExecutionException && throwable.code == 8 && throwable.errorMsg?.contains(
                "user already linked with service",
                ignoreCase = false
            ) == true
        ) {
            presenter.activateResulter.onAlreadyActivated()
        } else {
            VkAuthErrorsUtils.getDetailedError(presenter.context, throwable, false)
            presenter.activateResulter.onError()
        }
    }
}
