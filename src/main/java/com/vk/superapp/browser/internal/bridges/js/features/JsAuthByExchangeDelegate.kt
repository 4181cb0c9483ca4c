/*
 * Exchanges a token sent from the web page for a full login via AuthHelper.auth and reports the
 * outcome back through the bridge. While the auth observable is subscribed, the current superapp
 * access token is marked as ignored, and every exit path clears that mark again. Errors go to
 * VkInternalErrorHandler, which is bound to the nearest FragmentActivity found by unwrapping the
 * presenter view's context. If that handler declines the error, or no activity exists, a failure
 * event is sent to the page instead. The subscription is tied to the destruction of the
 * presenter's view.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.app.Application
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import app.util.DisposableUtils
import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.handlers.VkInternalErrorHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import superapp.SuperappBridgesHolder

internal class JsAuthByExchangeDelegate(
    context: Application,
    private val credentials: VkAuthCredentials?,
    private val bridge: JsVkBrowserCoreBridge,
    private val authCallback: (AuthResult) -> Unit
) {

    private val appContext = context.applicationContext

    fun authByExchangeToken(exchangeToken: String) {
        // If AuthLib has no usable config or throws, VkAuthMetaInfo.EMPTY is used, so the exchange
        // still starts.
        val authMetaInfo = try {
            AuthLib.getAuthConfig()
        } catch (ignored: Throwable) {
            null
        }?.dataHolder?.authMetaInfo ?: VkAuthMetaInfo.EMPTY
        val observable = AuthHelper.auth(
            appContext, exchangeToken, UserId.DEFAULT, authMetaInfo
        )

        subscribeToAuth(observable)
    }

    /**
     * Clears the ignored token before telling the page the call succeeded, then passes the result
     * on to authCallback; VkInternalErrorHandler also calls this when its own recovery ends in a
     * login.
     */
    private fun onSuccess(result: AuthResult) {
        SuperappBridgesHolder.superappApi.ignoreAccessToken(null)
        bridge.sendEventSuccess(
            JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN,
            null,
            JSONObject().put("result", true)
        )
        authCallback(result)
    }

    private fun subscribeToAuth(observable: Observable<AuthResult>) {
        // The token is read once at subscribe time, and it is this value that stays ignored while
        // the exchange request runs.
        val auth = SuperappBridgesHolder.superappAuth.getAuth()
        val accessToken = auth.accessToken
        val disposable = observable
            .doOnLifecycle({
                SuperappBridgesHolder.superappApi.ignoreAccessToken(accessToken)
            }, {
                SuperappBridgesHolder.superappApi.ignoreAccessToken(null)
            })
            .subscribe(
                {
                    onSuccess(it)
                },
                { throwable ->
                    // Unwrap the context until a FragmentActivity is found
                    val context = generateSequence(bridge.presenter?.getView()?.activity()) { c ->
                        (c as? ContextWrapper)?.baseContext
                    }.firstOrNull { c ->
                        c is FragmentActivity
                    }

                    val error = context as? FragmentActivity

                    if (error != null) {
                        val internalErrorHandler = VkInternalErrorHandler(
                            error,
                            ::onSuccess
                        )

                        // Re-create the exception with this delegate's credentials
                        val processedThrowable = if (throwable is AuthException.DeactivatedUserException) {
                            AuthException.DeactivatedUserException(throwable.accessToken, credentials)
                        } else {
                            throwable
                        }

                        // The meta info is looked up again here with the same EMPTY fallback used
                        // when the exchange started.
                        val metaInfo = try {
                            AuthLib.getAuthConfig()
                        } catch (ignored: Throwable) {
                            null
                        }?.dataHolder?.authMetaInfo ?: VkAuthMetaInfo.EMPTY

                        // A false result means the handler did not take over this error, so the
                        // page still has to be told that the call failed.
                        val result = internalErrorHandler.handleInternalError(
                            ex = processedThrowable,
                            authMetaInfo = metaInfo,
                            onAuthSuccess = OnAuthSuccessFunction(this),
                            onUserDenied = OnUserDeniedFunction(this),
                            strategy = internalErrorHandler.authAction
                        )

                        if (!result) {
                            SuperappBridgesHolder.superappApi.ignoreAccessToken(null)
                            bridge.sendEventFailed(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, processedThrowable)
                        }
                    } else {
                        // With no activity, no error UI can be shown, so the unprocessed throwable
                        // is reported straight to the page.
                        VKCLogger.e("Activity is null, wtf?")
                        SuperappBridgesHolder.superappApi.ignoreAccessToken(null)
                        bridge.sendEventFailed(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, throwable)
                    }
                }
            )
        // Disposing when the view is destroyed stops the success and error callbacks from reaching
        // a screen that no longer exists.
        DisposableUtils.disposeOnDestroyOf(bridge.presenter?.getView(), disposable)
    }
}
