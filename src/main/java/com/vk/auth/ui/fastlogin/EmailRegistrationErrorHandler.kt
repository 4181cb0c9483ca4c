/*
 * Handles a failed email registration by reporting a funnel event, then choosing which action the
 * CommonApiError shows: a network-error action for I/O failures or API code -1, otherwise a
 * login-not-found action.
 */
package com.vk.auth.ui.fastlogin

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType
import com.vk.superapp.core.errors.CommonApiError
import java.io.IOException

internal class EmailRegistrationErrorHandler(
    private val presenter: VkFastLoginPresenter
) : (CommonApiError) -> Unit {

    override fun invoke(error: CommonApiError) {
        val throwable = error.cause
        val apiThrowable = (throwable as? VKApiExecutionException)

        // Only an API execution exception with code 5400 picks the denied event; a null cause,
        // another exception type or another code gives the not-found event.
        val eventName = if (apiThrowable?.code == 5400) {
            EventType.EMAIL_REG_DENIED
        } else {
            EventType.REGISTRATION_EMAIL_NOT_FOUND
        }
        RegistrationFunnelsTracker.event(eventName)

        val isNetworkError = throwable is IOException
                || apiThrowable != null && apiThrowable.code == -1

        when {
            isNetworkError -> {
                error.show(ShowNetworkErrorAction(presenter))
            }
            else -> {
                error.show(ShowLoginNotFoundAction(presenter))
            }
        }
    }
}
