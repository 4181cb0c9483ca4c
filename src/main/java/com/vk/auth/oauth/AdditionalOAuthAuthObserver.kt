/*
 * Receives the result of an additional OAuth sign-in and reports the outcome to every callback
 * registered with AuthLib. A need-validation error is handed to a NeedValidationHandler, which
 * continues the flow and tracks its work in the shared disposables. Any other error is reported as
 * Error, and each emitted result is reported as Success.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.auth.api.models.AuthResult
import com.vk.auth.handlers.NeedValidationHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.model.AdditionalOauthAuthResult
import com.vk.superapp.api.exceptions.AuthException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver

class AdditionalOAuthAuthObserver(
    context: Context,
    authMetaInfo: VkAuthMetaInfo,
    private val authViewProvider: ViewPropertyReference,
    private val disposables: CompositeDisposable
) : DisposableObserver<AuthResult>() {

    /**
     * authViewProvider is called each time an error is shown, so when it returns null the message
     * is dropped.
     */
    private val needValidationHandler = NeedValidationHandler(
        context = context,
        authMetaInfo = authMetaInfo,
        onError = { authViewProvider()?.showError(it) },
        onSkip = null
    )

    override fun onError(e: Throwable) {
        // A validation error is not reported to callbacks as a failure; the handler takes over
        // using the error's answer and auth state.
        if (e is AuthException.NeedValidationException) {
            val exception = e
            val authState = exception.authState

            needValidationHandler.handleNeedValidationError(exception.answer, authState, disposables)
        } else {
            AuthLib.forEachCallback {
                it.onAdditionalOAuthAuth(AdditionalOauthAuthResult.Error)
            }
        }
    }

    override fun onNext(t: AuthResult) {
        AuthLib.forEachCallback {
            it.onAdditionalOAuthAuth(AdditionalOauthAuthResult.Success)
        }
    }

    /**
     * Completion reports nothing, since outcomes are sent from onNext and onError.
     */
    override fun onComplete() {
        // do nothing
    }
}
