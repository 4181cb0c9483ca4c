/*
 * Signs a user in from SilentAuthInfo, either directly or through an external auth flow, and
 * reports the outcome to a VkSilentAuthHandlerCallback. On the direct path, authUser creates a
 * CompositeDisposable. subscribeAuth then attaches the auth Observable to it, with progress hooks
 * and error handling. Token extension re-enters subscribeAuth with that same composite, and the
 * retry action is handed it too, so disposing the Disposable returned by authUser stops the chain.
 * Errors are sorted by exception type into exchange, partial-token, internal and generic handling,
 * after which the callback may be asked to reload the user.
 */
package com.vk.auth.ui.fastlogin

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.internal.zao
import com.google.android.gms.measurement.internal.zzei
import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.external.VkExternalAuthDelegate
import com.vk.auth.external.VkExternalAuthViewDelegate
import com.vk.auth.handlers.VkInternalErrorHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkExtendTokenManager
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException

class VkSilentAuthHandler(
        val activity: FragmentActivity,
        val callback: VkSilentAuthHandlerCallback
) {
    private val apiErrorHandler = CommonApiErrorHandlerFactory.fromContext(activity)
    /**
     * Lazy, so it is only constructed when an error first falls through to the internal-error
     * branch of subscribeAuth.
     */
    private val internalErrorHandler by lazy { VkInternalErrorHandler(activity, InternalErrorHandlerAction) }

    /**
     * Returns the Disposable for the started flow; on the direct path it is the composite that
     * subscribeAuth fills, so disposing it cancels the auth and any re-subscription that shares
     * it.
     */
    fun authUser(silentAuthInfo: SilentAuthInfo, info: VkAuthMetaInfo): Disposable {
        // 1: authenticate in place, any other method goes through the external auth flow
        return when (VkClientAuthLib.getExternalServiceAuthMethod()) {
            1 -> {
                val disposables = CompositeDisposable()
                // Provider app id is kept until the auth succeeds
                zzei.sakcynk = silentAuthInfo.providerAppId ?: 0
                subscribeAuth(silentAuthInfo, AuthHelper.auth(activity, VkAuthState.empty(), silentAuthInfo, info), info, disposables)
                disposables
            }
            else -> VkExternalAuthDelegate(VkExternalAuthViewDelegate(activity)).startExternalAuthFlow(silentAuthInfo)
        }
    }

    fun subscribeAuth(
            silentAuthInfo: SilentAuthInfo,
            observable: Observable<AuthResult>,
            authMetaInfo: VkAuthMetaInfo,
            disposables: CompositeDisposable
    ) {
        with(disposables) {
            // Bails out once the composite is disposed, so a token-extension result arriving after
            // the caller cancelled does not start a new subscription.
            if (isDisposed) return

            // A non-null wrapProgress result replaces the default hooks entirely; with the base
            // callback it is null, so onShowProgress fires on subscribe and onHideProgress on
            // completion or error.
            val progressObservable = callback.wrapProgress(activity, observable)
                    ?: observable
                            .doOnSubscribe { callback.onShowProgress() }
                            .doOnTerminate { callback.onHideProgress() }

            val newAuthObservable = zao.subscribeWithApiErrorHandle(
                    progressObservable,
                    apiErrorHandler,
                    { authResult: AuthResult ->
                        // Если все успешно получили токен и сообщили об этом
                        AuthLib.forEachCallback(NotifyAuthSuccessAction(authResult))
                        // Reset only on success; the error branch leaves zzei.sakcynk as authUser
                        // set it.
                        zzei.sakcynk = 0
                    },
                    { commonError: CommonApiError ->
                        val exception: Throwable? = commonError.cause
                        // Built for every error but used only as the retry argument of the
                        // internal error handler; it carries the same composite.
                        val retry = RetryExchangeAction(this@VkSilentAuthHandler, silentAuthInfo, authMetaInfo, disposables)
                        // Exchange and partial-token errors get dedicated handling, and
                        // PasswordValidationRequiredException gets none here. Any other error goes
                        // to the internal handler first and reaches handleAppError only when that
                        // returns false.
                        if (exception is AuthException.ExchangeSilentTokenException) {
                            handleExchangeError(exception, commonError)
                        } else if (exception is AuthException.PartialTokenException) {
                            handlePartialTokenException(silentAuthInfo, authMetaInfo, disposables)
                        } else if (exception !is AuthException.PasswordValidationRequiredException &&
                                !internalErrorHandler.handleInternalError(exception, authMetaInfo, ExtraValidationAction(this@VkSilentAuthHandler), RetryAuthAction(this@VkSilentAuthHandler), retry)) {
                            handleAppError(exception, commonError)
                        }

                        // The reload decision is separate from the handling above: a partial-token
                        // or password-validation error still reloads. Example: an
                        // ExchangeSilentTokenException with isSilent false gives reload false, so
                        // reloadUser is skipped, as it is for deactivated or banned users.
                        val reload = when {
                            exception is AuthException.ExchangeSilentTokenException -> exception.isSilent
                            exception is AuthException.DeactivatedUserException -> false
                            exception is AuthException.BannedUserException -> false
                            else -> true
                        }
                        if (reload) {
                            callback.reloadUser()
                        }
                    },
                    null
            )
            // Adding the subscription ties its lifetime to the composite passed in.
            add(newAuthObservable)
        }
    }

    /**
     * Requests an extended silent token and, on success, runs the new auth Observable through
     * subscribeAuth with the same meta info and composite, so the usual progress and error
     * handling apply again and a disposed composite drops the result.
     */
    private fun handlePartialTokenException(
            silentAuthInfo: SilentAuthInfo,
            authMetaInfo: VkAuthMetaInfo,
            disposables: CompositeDisposable
    ) {
        val extendTokenCallback = object : VkExtendTokenManager.SilentTokenCallback {
            override fun onSuccess(authObservable: Observable<AuthResult>) {
                subscribeAuth(silentAuthInfo, authObservable, authMetaInfo, disposables)
            }
        }
        VkExtendTokenManager.extendSilentToken(activity, silentAuthInfo, extendTokenCallback)
    }

    /**
     * Passes the message of the detailed error built from the exception to onCommonError, along
     * with the raw cause and the CommonApiError.
     */
    private fun handleAppError(exception: Throwable?, commonApiError: CommonApiError) {
        val commonErrorInfo = VkAuthErrorsUtils.getDetailedError(activity, exception, false)
        callback.onCommonError(exception, commonErrorInfo.message, commonApiError)
    }

    private fun handleExchangeError(exception: AuthException.ExchangeSilentTokenException, commonApiError: CommonApiError) {
        val cause = exception.cause
        // An IOException cause is reported as a network error with a local string; any other cause
        // shows the exception's own message, or the generic auth error string when it has none,
        // titled by dialogTitleResId.
        if (cause is IOException) {
            val commonErrorMessage = activity.getString(R.string.vk_auth_load_network_error)
            callback.onNetworkError(cause, commonErrorMessage, commonApiError)
        } else {
            val commonErrorMessageFromCloud = exception.message ?: activity.getString(R.string.vk_auth_error)
            callback.onExchangeSilentTokenError(commonErrorMessageFromCloud, commonApiError, exception.dialogTitleResId)
        }
    }

    /**
     * reloadUser and the three error hooks throw NullPointerException unless overridden, so a
     * subclass used on the direct path must override them; the progress hooks do nothing by
     * default.
     */
    open class VkSilentAuthHandlerCallback {

        open fun reloadUser() {
            throw NullPointerException()
        }

        open fun onCommonError(cause: Throwable?, commonError: String, commonApiError: CommonApiError) {
            throw NullPointerException()
        }

        open fun onNetworkError(exception: IOException, commonError: String, commonApiError: CommonApiError) {
            throw NullPointerException()
        }

        open fun onExchangeSilentTokenError(commonError: String, commonApiError: CommonApiError, @StringRes titleResId: Int) {
            throw NullPointerException()
        }

        open fun onShowProgress() {
        }

        open fun onHideProgress() {
        }

        /**
         * Return a wrapped Observable to own the progress display; it is subscribed instead of the
         * original, and onShowProgress and onHideProgress are then not called.
         */
        open fun wrapProgress(context: FragmentActivity, observable: Observable<AuthResult>): Observable<AuthResult>? {
            return null
        }
    }

}
