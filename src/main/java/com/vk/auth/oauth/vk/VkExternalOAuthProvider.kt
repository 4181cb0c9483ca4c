/*
 * Bridges an external VK sign-in flow into the app's OAuth provider contract. startOAuthActivity
 * launches the flow through a VkExternalOauthManager and ties the returned subscription to the
 * host activity's lifetime. handleOAuthActivityResult later passes the activity result back
 * through the same manager. It maps the outcome to an OAuthResult for onResult: an auth code with
 * app id and redirect URL, silent-auth user info, or a generic error message.
 */
package com.vk.auth.oauth.vk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import com.vk.auth.oauth.OAuthProvider
import com.vk.auth.oauth.OAuthResult
import com.vk.core.extensions.doOnDestroy
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.core.SuperappApiCore
import info.dombezzabot.client.R

@Keep
class VkExternalOAuthProvider(private val context: Context) : OAuthProvider {

    /**
     * One manager per provider instance, so the launch and the later result handling go through
     * the same object.
     */
    private val oauthManager = VkExternalOauthManager(context)

    override fun startOAuthActivity(activity: Activity, args: Bundle?) {
        // activity::finish is passed to the flow as a callback, so closing the host activity is
        // left to the manager.
        val disposable = oauthManager.startOAuthFlow(activity, activity::finish, args)
        // Cancel the pending auth request when the host activity goes away
        activity.doOnDestroy { disposable.dispose() }
    }

    override fun handleOAuthActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onResult: (OAuthResult) -> Unit
    ): Boolean {
        return try {
            when (val result = oauthManager.onActivityResult(requestCode, resultCode, data)) {
                is VkExternalOauthResult.Success -> {
                    // An auth code takes precedence: its state is forwarded as the verifier and
                    // paired with the API app id and the configured redirect URL.
                    if (result.authCode != null) {
                        val authCode = result.authCode.code
                        val verifier = result.authCode.state
                        val appId = SuperappApiCore.getApiAppId().toString()
                        val redirectUrl = context.getString(R.string.vk_external_oauth_redirect_url)
                        onResult(OAuthResult.SuccessAuthCode(authCode, verifier, appId, redirectUrl))
                    } else {
                        // Without an auth code, the token and profile fields are packaged as
                        // silent-auth info instead.
                        val silentAuthInfo = SilentAuthInfo(
                            result.userId,
                            result.uuid,
                            result.token,
                            result.expireTime,
                            result.firstName,
                            result.avatar,
                            result.avatar,
                            result.avatar,
                            result.lastName,
                            result.phone,
                            null
                        )
                        onResult(OAuthResult.SuccessSilentInfo(silentAuthInfo))
                    }
                }

                is VkExternalOauthResult.Fail -> {
                    onResult(OAuthResult.Error(context.getString(R.string.vk_common_error)))
                }

                else -> {}
            }
            result != VkExternalOauthResult.Invalid
        } catch (e: Throwable) {
            // Any exception while reading or mapping the result is swallowed and reported as not
            // handled.
            false
        }
    }
}
