/*
 * Sends a form-encoded auth POST and leaves turning the answer into an AuthResult to subclasses
 * through onAuthResponse. onExecute runs up to MAX_ATTEMPT tries. Each try prepares the anonymous
 * token, fills the shared params map with addCommonParams, builds the request with buildPostCall
 * and executes it through an OAuth chain call. addCommonParams must run before buildPostCall,
 * because the body is built from params. An invalid or expired anonymous token exception refreshes
 * the token and starts the next try.
 */
package com.vk.superapp.api.internal

import com.google.android.gms.measurement.internal.zzei
import com.vk.api.external.anonymous.AnonymousTokenRefresher
import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.external.execute
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.QueryStringGenerator
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.chain.auth.OAuthHttpUrlChainCall
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.core.api.models.AuthAnswer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal abstract class BaseAuthCommand(
    private val url: String,
    private val clientId: Int,
    private val useAnonymousToken: Boolean
) : ApiCommand<AuthResult>() {

    /**
     * Shared by addCommonParams, addParam and buildPostCall and kept across tries, so a later
     * addParam with the same key overwrites the earlier value.
     */
    private val params = mutableMapOf<String, String>()

    /**
     * Defaults to null for buildNotSignedQueryString; subclasses override it to send a token.
     */
    open fun getAccessToken(): String? {
        return null
    }

    final override fun onExecute(manager: VKApiManager): AuthResult {
        val config = manager.config
        var attempt = 0
        val anonymousTokenRefresher = AnonymousTokenRefresher(manager)
        // Retries with a refreshed anonymous token when the server rejects the current one
        while (attempt < MAX_ATTEMPT) {
            try {
                anonymousTokenRefresher.configureAnonymousToken()
                addCommonParams(config)
                val call = buildPostCall(config)
                val answer: AuthAnswer = manager.execute(
                    call,
                    OAuthHttpUrlChainCall(manager, manager.executor, call),
                    true
                )
                return onAuthResponse(answer)
            } catch (e: AuthException.InvalidAnonymousTokenException) {
                // After the refresh, control falls through to attempt++ and the next try.
                anonymousTokenRefresher.updateAnonymousToken(false, null)
            } catch (e: AuthException.ExpiredAnonymousTokenException) {
                anonymousTokenRefresher.updateAnonymousToken(true, null)
            }
            attempt++
        }
        // Reached only after all three tries end in one of the two token exceptions; any other
        // exception leaves the loop at once.
        throw AuthException.UnknownException()
    }

    fun buildPostCall(config: VKApiConfig): HttpUrlPostCall {
        val body = QueryStringGenerator.buildNotSignedQueryString(
            params = params,
            version = config.version,
            accessToken = getAccessToken(),
            primaryKey = config.appId
        ).toRequestBody("application/x-www-form-urlencoded; charset=utf-8".toMediaType())

        return HttpUrlPostCall(
            urlString = url,
            connectionTimeoutMs = SuperappApiCore.debugConfig().connectionTimeoutMs,
            readTimeoutMs = SuperappApiCore.debugConfig().readTimeoutMs,
            body = body
        )
    }

    fun addCommonParams(config: VKApiConfig) {
        if (useAnonymousToken) {
            val tokenProvider = config.anonymousTokenProvider.value
            val token = tokenProvider?.getToken()
            // Called whenever a provider exists, even if the token is null or empty and so not
            // sent.
            tokenProvider?.isUsed()
            if (tokenProvider != null && token != null && token.isNotEmpty()) {
                addParam("anonymous_token", token)
            } else {
                // No usable anonymous token: authenticate with the client credentials instead
                addParam("client_id", clientId.toString())
                addParam("client_secret", SuperappApiCore.getApiConfig().clientSecret)
            }
        } else {
            addParam("client_id", clientId.toString())
        }

        addParam("https", "1")
        addParam("v", config.version)
        addParam("lang", config.lang)

        // An empty device id is left out instead of being sent as a blank value.
        if (config.deviceId.value.isNotEmpty()) {
            addParam("device_id", config.deviceId.value)
        }

        // Each analytic pair goes through addParam, so it can overwrite a common param with the
        // same key.
        zzei.getAnalyticParams().forEach { (k, v) ->
            addParam(k, v)
        }
    }

    /**
     * A null value is skipped, which keeps any value already stored under that key.
     */
    fun addParam(key: String, value: String?) {
        if (value != null) {
            params[key] = value
        }
    }

    abstract fun onAuthResponse(answer: AuthAnswer): AuthResult

    companion object {
        private const val MAX_ATTEMPT = 3
    }
}
