package com.vk.superapp.browser.internal.utils.proxy

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import com.vk.superapp.bridges.dto.WebProxyRequest
import com.vk.superapp.bridges.js.proxy.JsProxyDataHolder
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.ByteArrayInputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the web page's marked requests natively (see VKWebViewBaseClient): a request whose URL holds
 * PROXY_MARKER followed by its request id is sent with OkHttp, with the body the page handed over
 * through bodyHolder under that id.
 */
class WebHttpProxyDelegate(private val bodyHolder: JsProxyDataHolder) {

    /** Whether the page turned the proxy on. */
    val enabled = AtomicBoolean(false)

    /** Where the cookies set by proxied responses go, so the WebView sees them; null keeps none. */
    var cookieStore: WebCookieStore? = null

    class WebCookieStore(val cookieManager: CookieManager)

    /**
     * A response read to the end, so it can be used after the connection is closed.
     */
    class ProxyResponse(private val response: Response) {
        fun toResponse(): Response = response
    }

    fun execute(context: Context, request: WebProxyRequest): ProxyResponse {
        val rawUrl = requireNotNull(request.url) { "proxied request without url" }.toString()
        val markerAt = rawUrl.indexOf(PROXY_MARKER)
        val idEnd = if (markerAt < 0) -1 else rawUrl.indexOfAny(charArrayOf('&', '#', '/'), markerAt + PROXY_MARKER.length)
        val requestId = if (markerAt < 0) null else
            rawUrl.substring(markerAt + PROXY_MARKER.length, if (idEnd < 0) rawUrl.length else idEnd)
        val url = if (markerAt < 0) rawUrl else
            (rawUrl.substring(0, markerAt) + (if (idEnd < 0) "" else rawUrl.substring(idEnd + 1))).trimEnd('?', '&')

        val method = request.method?.uppercase() ?: "GET"
        val headers = (request.headers ?: emptyMap()).toMutableMap()
        cookieStore?.cookieManager?.getCookie(url)?.let { headers["Cookie"] = it }

        val body = if (method == "GET" || method == "HEAD" || requestId == null) null else {
            val (content, contentType) = bodyHolder.awaitPopBody(requestId) ?: ("" to "text/plain")
            content.toRequestBody(contentType.toMediaTypeOrNull())
        }
        requestId?.let(bodyHolder::unregisterAsyncRequest)

        val call = client.newCall(
            Request.Builder().url(url).headers(headers.toHeaders()).method(method, body).build()
        )
        call.execute().use { response ->
            val bytes = response.body?.bytes() ?: ByteArray(0)
            val mediaType = response.body?.contentType()
            return ProxyResponse(response.newBuilder().body(bytes.toResponseBody(mediaType)).build())
        }
    }

    companion object {
        /** What VKWebViewBaseClient looks for in a URL to send the request here. */
        const val PROXY_MARKER = "_VK_PROXY_REQUEST_"

        private val client by lazy { OkHttpClient() }

        /** The answer to a marked request that could not be run: an empty plain text. */
        val fallbackResponse: WebResourceResponse
            get() = WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))

        fun toWebResourceResponse(response: Response): WebResourceResponse {
            val mediaType = response.body?.contentType()
            val mimeType = mediaType?.let { "${it.type}/${it.subtype}" } ?: "text/plain"
            val charset = mediaType?.charset()?.name() ?: "utf-8"
            val headers = response.headers.toMultimap().mapValues { it.value.joinToString(", ") }
            val stream = ByteArrayInputStream(response.body?.bytes() ?: ByteArray(0))
            // WebResourceResponse refuses an empty reason phrase.
            val reason = response.message.ifEmpty { "OK" }
            return WebResourceResponse(mimeType, charset, response.code, reason, headers, stream)
        }
    }
}
