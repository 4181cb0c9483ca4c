/*
 * Logs an email validation failure together with its cause, then has the CommonApiError show an
 * EmailValidationErrorAction built from the presenter and that same cause.
 */
package com.vk.auth.ui.fastlogin

import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger

internal class EmailValidationErrorHandler(
    private val presenter: VkFastLoginPresenter
) : (CommonApiError) -> Unit {

    override fun invoke(error: CommonApiError) {
        val throwable = error.cause

        VKCLogger.e("[FastLoginPresenter] email validation failed", throwable)

        error.show(EmailValidationErrorAction(presenter, throwable))
    }
}
