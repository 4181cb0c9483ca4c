/*
 * Maps a failed verification-methods request to an error state of the method selector and pushes
 * it to the presenter, its view and its statistics tracker. It runs as a callback that receives a
 * CommonApiError and classifies it by its cause.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.utils.isFloodError
import com.vk.auth.utils.isNoAvailableValidateWays
import com.vk.superapp.core.errors.CommonApiError
import java.io.IOException

internal class GetVerificationMethodErrorHandler(
    private val presenter: MethodSelectorPresenter,
) : (CommonApiError) -> Unit {

    override fun invoke(error: CommonApiError) {
        val cause = error.cause
        val errorState = when {
            // && binds tighter than ||, so any IOException, or an API exception whose code is -1,
            // counts as an I/O error; the branches below are tried in order.
            cause is IOException || cause is VKApiExecutionException && cause.code == -1 -> {
                MethodSelectorContract.State.Error.IoError(error)
            }
            cause !is VKApiExecutionException -> {
                MethodSelectorContract.State.Error.NotVKApiExecutionError(error)
            }
            isFloodError(cause) -> {
                MethodSelectorContract.State.Error.FloodError(error)
            }
            isNoAvailableValidateWays(cause) -> {
                MethodSelectorContract.State.Error.NoAvailableValidateWaysError(error)
            }
            else -> {
                MethodSelectorContract.State.Error.CommonError(error)
            }
        }
        presenter.state = errorState
        presenter.view?.setState(errorState)
        presenter.stat.state = presenter.state
        presenter.stat.trackScreen(ResendSmsFailed())
    }
}
