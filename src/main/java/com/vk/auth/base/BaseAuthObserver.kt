/*
 * Holds the shared dependencies of an auth flow observer and supplies small callable actions that
 * turn auth failures into messages for the user. The view and router come in as provider
 * functions, so each action looks up the current view only when it runs, and does nothing if the
 * provider returns null. The nested actions capture this observer and read their strings through
 * appContext, or take the text from fields of the AuthAnswer.
 */
package com.vk.auth.base

import android.content.Context
import com.vk.auth.handlers.NeedValidationHandler
import com.vk.auth.main.AuthRouter
import com.vk.auth.main.SignUpStrategy
import com.vk.auth.main.VkAuthActionsDelegate
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.OAuthErrorRouter
import com.vk.superapp.core.api.models.AuthAnswer
import info.dombezzabot.client.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class BaseAuthObserver(
    context: Context,
    protected val viewProvider: () -> AuthView?,
    protected val signUpStrategyProvider: () -> SignUpStrategy,
    protected val authActionsDelegate: VkAuthActionsDelegate,
    protected val routerProvider: () -> AuthRouter,
    protected val authMetaInfo: VkAuthMetaInfo,
    protected val oauthErrorRouter: OAuthErrorRouter,
    val disposables: CompositeDisposable
) : SimpleAuthObserver() {

    /**
     * Taken once from the passed context; every nested action uses it to look up string resources.
     */
    val appContext: Context = context.applicationContext
    /**
     * Validation errors go to whatever view viewProvider returns at that moment; the last
     * constructor argument is passed as null.
     */
    val needValidationHandler =
        NeedValidationHandler(context, authMetaInfo, { error ->
            viewProvider()?.showError(error)
        }, null)

    /**
     * Not cached: each read calls routerProvider again.
     */
    val router: AuthRouter
        get() = routerProvider()

    class NetworkErrorAction(private val observer: BaseAuthObserver) : () -> Unit {
        override fun invoke() {
            observer.viewProvider()?.showErrorToast(observer.appContext.getString(R.string.vk_auth_load_network_error))
        }
    }

    /**
     * Wraps the delegate as a function, so an Observable can be passed wherever a callback is
     * expected.
     */
    class RunAuthReference(private val delegate: VkAuthActionsDelegate) : (Observable<*>) -> Unit {
        override fun invoke(observable: Observable<*>) {
            delegate.runAuth(observable)
        }
    }

    class OtpErrorAction(
        private val answer: AuthAnswer,
        private val observer: BaseAuthObserver,
        private val errorMsg: String
    ) : () -> Unit {
        override fun invoke() {
            // True only when answer.sakdkjs is wrong_otp or otp_format_is_incorrect.
            val isOtpError = when (answer.sakdkjs) {
                "wrong_otp",
                "otp_format_is_incorrect" -> true
                else -> false
            }

            if (isOtpError) {
                observer.viewProvider()?.showErrorMessage(errorMsg)
            } else {
                observer.viewProvider()?.showErrorMessage(errorMsg)
            }
        }
    }

    class UnknownErrorAction(
        private val answer: AuthAnswer,
        private val observer: BaseAuthObserver
    ) : () -> Unit {
        override fun invoke() {
            // When sakdkjz is empty the generic unknown-error string is shown; otherwise the
            // answer's own text is shown as it is.
            if (answer.sakdkjz.isEmpty()) {
                observer.viewProvider()?.showErrorMessage(observer.appContext.getString(R.string.vk_auth_unknown_error))
            } else {
                observer.viewProvider()?.showErrorMessage(answer.sakdkjz)
            }
        }
    }

    class ShowErrorMessageAction(private val message: String?, private val observer: BaseAuthObserver) : () -> Unit {
        override fun invoke() {
            // Falls back to a generic toast when there is no message or it could not be shown
            message?.let { observer.viewProvider()?.showErrorMessage(it) }
                ?: observer.viewProvider()?.showErrorToast(observer.appContext.getString(R.string.vk_auth_error))
        }
    }

    /**
     * A stateless no-op for callers that need an action but have nothing to show.
     */
    object EmptyAction : () -> Unit {
        override fun invoke() {}
    }

    class InvalidSessionAction(private val observer: BaseAuthObserver) : () -> Unit {
        override fun invoke() {
            observer.viewProvider()?.showErrorMessage(observer.appContext.getString(R.string.vk_auth_sign_up_invalid_session))
        }
    }
}
