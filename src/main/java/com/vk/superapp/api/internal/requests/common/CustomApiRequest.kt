package com.vk.superapp.api.internal.requests.common

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * A request a mini app sends to an API [url] of its own choosing: [queryParams] (an encoded query
 * string, without "?") go on the url, [postParams] make it a form POST (a GET without them).
 * A failed attempt is retried up to [retryCount] times. The optional parts are left out when null:
 * extra [headers], an [accessToken] sent as the access_token form field, the [client] to use (a new
 * default one otherwise) and a read timeout [timeoutMs].
 */
class CustomApiRequest(
    val queryParams: String?,
    val url: String,
    val retryCount: Int,
    val postParams: Map<String, String>?,
    val headers: Map<String, String>?,
    val accessToken: String?,
    val client: OkHttpClient?,
    val timeoutMs: Long?
) {

    /** Sends the request and gives the answer as JSON; throws IOException when every attempt failed. */
    @Throws(IOException::class)
    fun execute(): JSONObject {
        var attempt = 0
        while (true) {
            try {
                return executeOnce()
            } catch (e: IOException) {
                if (attempt++ >= retryCount) throw e
            }
        }
    }

    private fun executeOnce(): JSONObject {
        var http = client ?: OkHttpClient()
        if (timeoutMs != null) http = http.newBuilder().readTimeout(timeoutMs, TimeUnit.MILLISECONDS).build()
        val fullUrl = if (queryParams.isNullOrEmpty()) url else url + (if ('?' in url) "&" else "?") + queryParams
        val builder = Request.Builder().url(fullUrl)
        headers?.forEach { (name, value) -> builder.addHeader(name, value) }
        if (postParams != null || accessToken != null) {
            val form = FormBody.Builder()
            postParams?.forEach { (name, value) -> form.add(name, value) }
            accessToken?.let { form.add("access_token", it) }
            builder.post(form.build())
        }
        val text = http.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from $url")
            response.body?.string() ?: throw IOException("Empty answer from $url")
        }
        return try {
            JSONObject(text)
        } catch (e: JSONException) {
            throw IOException("Answer from $url is not JSON", e)
        }
    }
}
