// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.okhttp

import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.external.exceptions.VKWebAuthException
import com.vk.api.sdk.VKApiCredentials
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Sends calls over OkHttp: method calls to the API host (signed with the current credentials) and
 * plain POSTs to a URL. Error answers are thrown as VKApiExecutionException ({"error": {...}}) or
 * VKWebAuthException ({"error": "type"}).
 */
open class OkHttpExecutor(val config: OkHttpExecutorConfig) {

    @Volatile
    var credentials: List<VKApiCredentials> = emptyList()

    /** A token that must not be sent (e.g. one just revoked). */
    @JvmField
    @Volatile
    var ignoredAccessToken: String? = null

    val isLoggedIn: Boolean
        get() = credentials.isNotEmpty()

    /** Whether there is a token and it has not expired (expiresInSec <= 0 means it never does). */
    val tokenContainsAndValid: Boolean
        get() {
            val credential = credentials.firstOrNull() ?: return false
            if (credential.accessToken.isEmpty()) return false
            return credential.expiresInSec <= 0 ||
                credential.createdMs + credential.expiresInSec * 1000L > System.currentTimeMillis()
        }

    protected open fun accessToken(): String? =
        credentials.firstOrNull()?.accessToken?.takeIf { it.isNotEmpty() && it != ignoredAccessToken }

    /** Runs a method call and gives its answer's text. */
    open fun execute(call: OkHttpMethodCall): String {
        val url = call.requestUrl ?: (VKHost.serviceUrl("api") + "/method/" + call.method)
        val form = FormBody.Builder()
        val args = LinkedHashMap(call.args)
        if (!args.containsKey("v")) args["v"] = call.version.ifEmpty { config.apiConfig.version }
        if (!call.forceRemoveAuth && !args.containsKey("access_token")) accessToken()?.let { args["access_token"] = it }
        args.forEach { (k, v) -> form.add(k, v) }
        val request = Request.Builder().url(url).post(form.build()).build()
        val text = config.okHttpClient.newCall(request).execute().use { response ->
            response.body?.string() ?: throw VKApiException("Empty response of ${call.method}")
        }
        checkError(text, call.method, call.args)
        return text
    }

    /** Posts [call] and gives the answer with its JSON. */
    open fun execute(call: HttpUrlPostCall, args: ChainArgs): ExecutorResponse {
        var client = config.okHttpClient
        if (call.timeoutMs > 0) {
            client = client.newBuilder().readTimeout(call.timeoutMs, TimeUnit.MILLISECONDS).build()
        }
        val builder = Request.Builder().url(call.url).post(call.requestBodyProvider())
        call.customHeaders.forEach { builder.addHeader(it.key, it.value) }
        return client.newCall(builder.build()).execute().use { response ->
            val text = response.body?.string()
            val json = text?.let { checkError(it, call.url, null) }
            ExecutorResponse(text, json, response.headers.toMultimap())
        }
    }

    private fun checkError(text: String, method: String, params: Map<String, String>?): JSONObject? {
        val json = try {
            JSONObject(text)
        } catch (e: JSONException) {
            return null
        }
        val error = json.opt("error")
        if (error is JSONObject) throw VKApiExecutionException.parse(error, method, params)
        if (error is String) throw VKWebAuthException(error, json.optString("error_description"))
        return json
    }

    class ExecutorResponse(
        val responseString: String?,
        val responseJson: JSONObject?,
        val headers: Map<String, List<String>>
    )
}
