/*
 * Requests an OAuth access token for a mini app and reports the result to the web page through the
 * bridge. It runs as a no-argument function on the UI thread. It reads the page URL and login data
 * from the bridge and the superapp auth bridge, builds VkGetOauthTokenArgs and subscribes to
 * sendGetAccessToken. On success it sends the token and the scope string, then refreshes the app
 * info view. On a non-silent 2xx auth error it asks the user for the scopes and, once they are
 * granted, schedules a new silent instance with the granted list; any other error becomes a failed
 * event.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.api.external.exceptions.VKWebAuthException
import com.vk.api.sdk.auth.VKAuthParams
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.states.VkGetOauthTokenArgs
import com.vk.superapp.bridges.DefaultVkConnectAuthBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.ui.router.VkWebAppPermissionCallback
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.WebLogger
import org.json.JSONObject
import superapp.SuperappBridgeProvider

/**
 * The scopes are joined with commas and used for both the token request and the success payload;
 * groupId selects a community token instead of a user token.
 */
internal class AuthRequestLambda(
    private val appId: Long,
    private val type: JsApiMethodType,
    private val delegate: JsAuthDelegate,
    private val groupId: Long?,
    private val scopes: List<String>,
    private val silent: Boolean
) : () -> Unit {

    override fun invoke() {
        // For scopes [friends, photos] this gives "friends,photos"; an empty list gives an empty
        // string.
        val scopeStr = scopes.joinToString(",")
        val url = delegate.bridge.webClients?.webView?.url
        // Without a loaded page URL nothing is requested and no event is sent back to the page.
        if (url == null) {
            WebLogger.w("empty url on auth request!")
            return
        }
        val auth = delegate.bridge.auth
        val superappAuth = (SuperappBridgeProvider.superappAuth as DefaultVkConnectAuthBridge)
        val banInfo = superappAuth.banInfo
        val deactivatedInfo = superappAuth.deactivatedInfo
        // deactivatedInfo is cleared on every run, so it feeds at most one request, while banInfo
        // is left in place.
        superappAuth.deactivatedInfo = null
        // Credentials come from the first source that has them: the bridge's own non-empty login,
        // then banInfo, then deactivatedInfo, and otherwise none.
        val (authLogin, authPassword) = when {
            !auth.login.isNullOrEmpty() -> auth.login to auth.password
            banInfo != null -> banInfo.login to banInfo.password
            deactivatedInfo != null -> deactivatedInfo.login to deactivatedInfo.login
            else -> null to null
        }
        val authData =
            VkGetOauthTokenArgs.createForVkUi(
                authLogin.orEmpty(),
                authPassword,
                appId,
                scopeStr,
                VKAuthParams.DEFAULT_REDIRECT_URL,
                url,
                groupId,
                silent
            )
        // The second argument names the stored token: for groupId 42 it is "access_token_42", and
        // without a group it is "access_token".
        val accountObservable =
            SuperappBridgeProvider.superappApi.account.sendGetAccessToken(
                authData, if (groupId != null) "access_token_$groupId" else "access_token"
            )
        accountObservable.subscribe(
            { res ->
                delegate.bridge.sendEventSuccess(
                    type,
                    (JSONObject().put("access_token", res.accessToken).put("scope", scopeStr))
                )
                val app = delegate.bridge.presenter?.optionalApp()
                // The app info view is refreshed only when a presenter exists and its app is
                // present and not hidden.
                if (delegate.bridge.presenter != null && app != null && !app.isHidden) {
                    val view = delegate.bridge.presenter?.view
                    view?.updateAppInfo()
                }
            },
            { error ->
                val err = error.cause ?: error
                // A 2xx auth error asks for the scopes; the request is repeated once they are granted
                if (!silent && err is VKWebAuthException && err.code / 100 == 2) {
                    // If checkForBackgroundWork returns false, the handler ends without sending
                    // any event to the page.
                    if (!delegate.bridge.checkForBackgroundWork(type, true)) return@subscribe
                    // A throwing requireApp is caught, so a missing app only skips the permission
                    // prompt; in that case no event is sent either.
                    val app: WebApiApplication? = try {
                        delegate.bridge.presenter?.requireApp()
                    } catch (e: Throwable) {
                        null
                    }
                    if (app != null) {
                        delegate.bridge.presenter?.view?.requestPermissions(
                            scopes,
                            groupId,
                            app,
                            object : VkWebAppPermissionCallback {
                                override fun onPermissionsGranted(scopes: List<String>) {
                                    // The retry uses the granted list, which may differ from the
                                    // requested one, and silent = true, so a second 2xx error is
                                    // reported as a failure instead of prompting again.
                                    ThreadUtils.runUiThread(
                                        AuthRequestLambda(
                                            appId = appId,
                                            type = type,
                                            delegate = delegate,
                                            groupId = groupId,
                                            scopes = scopes,
                                            silent = true
                                        )
                                    )
                                }
                            }
                        )
                    }
                    return@subscribe
                }
                val errorInfo: JSONObject
                // Integer division sorts the codes: 250 / 100 is 2, so it prompted above, while
                // 403 / 100 is 4 and lands here. Null fields of the exception are sent as empty
                // strings.
                if (err is VKWebAuthException) {
                    errorInfo = VkAppsErrors.createForAuth(
                        err.errorMsg.orEmpty(),
                        err.errorType.orEmpty(),
                        err.errorDescription.orEmpty()
                    )
                } else {
                    errorInfo = VkAppsErrors.createForApi(error, null, null)
                }
                delegate.bridge.sendEventFailed(type, errorInfo)
            }
        )
    }
}
