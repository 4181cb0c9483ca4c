/*
 * Builds and sends the form-encoded POST that fetches an anonymous token, and returns the token
 * string from the response JSON. Parameters are gathered in an ordered map through addParam and
 * turned into an unsigned query string. That string is sent through the manager's call chain to
 * the oauth get_anonym_token endpoint on the current host.
 */
package com.vk.api.external.anonymous

import com.vk.api.external.execute
import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.chain.ChainCall
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.QueryStringGenerator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class AnonymousTokenRequest(
    private val withAccessToken: Boolean,
    private val apiManager: VKApiManager,
    private val exception: VKApiExecutionException?
) : ApiCommand<Any>() {

    private val params = linkedMapOf<String, String>()

    override fun onExecute(manager: VKApiManager): Any {
        val config = manager.config

        addParam("client_id", apiManager.config.appId.toString())
        addParam("client_secret", apiManager.config.clientSecret)

        if (withAccessToken) {
            // Reuses the access token from the failed request's parameters. If there is no
            // exception or no such parameter, the key is left out.
            addParam("access_token",exception?.requestParams?.get("access_token"))
        }

        addParam("lang", apiManager.config.lang)
        addParam("https", "1")
        if (config.deviceId.value.isNotEmpty()) {
            addParam("device_id", config.deviceId.value)
        }

        val queryString = QueryStringGenerator.buildNotSignedQueryString(
            params,
            manager.config.version,
            appId = manager.config.appId,
        )

        val url = "https://${"api.${VKHost.mutableHost}/oauth"}/get_anonym_token"

        val body = queryString.toRequestBody("application/x-www-form-urlencoded; charset=utf-8".toMediaType())
        val call = HttpUrlPostCall(
            url = url,
            requestBodyProvider = { body }
        )

        return manager.execute(call, object : ChainCall<String>(manager) {
            override fun call(args: ChainArgs): String {
                // A missing response JSON or token field becomes a VKApiException rather than a
                // null result.
                return manager.executor.execute(call, args).responseJson?.getString("token")
                    ?: throw VKApiException("Response returned null instead of valid string response")
            }

        }, false) as String
    }

    private fun addParam(key: String, value: String?) {
        // Null values are dropped rather than sent, so the key stays absent. A repeated key
        // overwrites the earlier value but keeps its position in the linked map.
        value?.also {
            params[key] = it
        }
    }
}
