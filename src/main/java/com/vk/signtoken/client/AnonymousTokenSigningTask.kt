/*
 * Fetches a signed anonymous token from one signing component as a Callable. It connects through
 * the provider with the given timeout and retry delay, sends the current access token and maps the
 * reply bundle to a SignedToken. Every failure path returns an empty SignedToken() instead of
 * throwing.
 */
package com.vk.signtoken.client

import android.content.ComponentName
import android.os.BaseBundle
import com.vk.api.sdk.auth.VKAccessTokenProvider
import com.vk.signtoken.IAnonymousTokenSigningProvider
import com.vk.signtoken.SignedToken
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.core.utils.WebLogger
import java.util.concurrent.Callable

class AnonymousTokenSigningTask(
    private val provider: AnonymousTokenSigningProvider,
    private val name: ComponentName,
    private val timeoutMs: Long,
    private val retryDelayMs: Long
) : Callable<SignedToken> {
    override fun call(): SignedToken {
        // A null from getProvider returns the empty result right away, without logging.
        val tokenSigner: IAnonymousTokenSigningProvider =
            provider.getProvider(name, timeoutMs, retryDelayMs)
                ?: return SignedToken()
        return try {
            // The token is null when no access token provider is set, and the null is passed to
            // the signer as is.
            val tokenProvider: VKAccessTokenProvider? = SuperappApiCore.accessTokenProvider
            val result: BaseBundle = tokenSigner.signAnonymousToken(tokenProvider?.token)
            // A missing or non-boolean IsTokenSigned value makes the cast throw. The catch below
            // turns that into an empty result.
            SignedToken(
                result.get("Token") as String?,
                result.get("IsTokenSigned") as Boolean
            )
        } catch (e: Exception) {
            // This catches remote call failures and cast failures, but not Errors.
            WebLogger.e("Anonymous token signing: couldn't get get signed anonymous token from provider", e)
            SignedToken()
        }
    }
}
