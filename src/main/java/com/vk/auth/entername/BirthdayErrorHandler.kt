/*
 * Turns a failed birthday check into a birthday error type and passes it to the presenter's view,
 * if one is attached.
 */
package com.vk.auth.entername

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.utils.isTooYoungError

class BirthdayErrorHandler(
    private val error: Throwable,
    private val presenter: EnterProfilePresenter
) : Function0<Unit> {
    override fun invoke() {
        val errorType = when {
            // Subcode 1105 is tested before isTooYoungError, so it wins if both match; anything
            // else falls back to INCORRECT_DATE.
            error is VKApiExecutionException && error.subcode == 1105 -> EnterProfileContract.BirthdayErrorType.TOO_OLD
            error.isTooYoungError() -> EnterProfileContract.BirthdayErrorType.TOO_YOUNG
            else -> EnterProfileContract.BirthdayErrorType.INCORRECT_DATE
        }
        presenter.view?.showError(errorType)
    }
}
