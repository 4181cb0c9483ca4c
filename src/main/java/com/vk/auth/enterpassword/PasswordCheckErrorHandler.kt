/*
 * Logs the cause of a failed password check, then passes the error's show method a
 * NetworkErrorDisplay built for that cause.
 */
package com.vk.auth.enterpassword

import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger

class PasswordCheckErrorHandler(private val presenter: EnterPasswordPresenter) :
    (CommonApiError) -> Unit {
    override fun invoke(e: CommonApiError) {
        val throwable = e.cause
        VKCLogger.e(throwable)
        e.show(NetworkErrorDisplay(presenter, throwable))
    }
}
