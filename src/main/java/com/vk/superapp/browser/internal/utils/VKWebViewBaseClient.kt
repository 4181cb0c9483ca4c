/*
 * Intercepts WebView resource requests and, while the proxy delegate is enabled, runs specially
 * marked requests through that delegate instead of the WebView's own loader. Set-Cookie headers
 * from the native response are copied into the delegate's cookie store before the response is
 * converted for the WebView. Any exception yields the delegate's fallback response.
 */
package com.vk.superapp.browser.internal.utils

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.CallSuper

import com.vk.superapp.bridges.dto.WebProxyRequest
import com.vk.superapp.browser.internal.utils.proxy.WebAjaxBodyHolder
import com.vk.superapp.browser.internal.utils.proxy.WebHttpProxyDelegate
import com.vk.superapp.core.utils.WebLogger

import okhttp3.Response

open class VKWebViewBaseClient : WebViewClient() {
    val proxyDelegate: WebHttpProxyDelegate = WebHttpProxyDelegate(WebAjaxBodyHolder())

    /**
     * Final, so subclasses cannot replace this routing; a null view or request, or a disabled
     * delegate, goes straight to the superclass.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @CallSuper
    final override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        if (null == view) return super.shouldInterceptRequest(view, request)
        // The cast selects the WebResourceRequest overload, since a bare null would be ambiguous
        // with the String overload.
        if (null == request) return super.shouldInterceptRequest(view, null as WebResourceRequest?)

        // Read on every request, so toggling the flag affects the next intercepted request.
        if (!proxyDelegate.enabled.get()) {
            return super.shouldInterceptRequest(view, request)
        }

        val requestWebProxy = WebProxyRequest(
            request.url,
            request.method,
            request.requestHeaders
        )

        var response: WebResourceResponse? = null

        // Only requests marked by the proxy bridge are executed natively
        if (request.url.toString().contains("_VK_PROXY_REQUEST_")) {
            try {
                val responseDto = proxyDelegate.execute(view.context, requestWebProxy)
                val stringResponse: Response = responseDto.toResponse()

                val cookieStore: WebHttpProxyDelegate.WebCookieStore? = proxyDelegate.cookieStore
                if (null != cookieStore) {
                    val url: String = request.url.toString()
                    // Each Set-Cookie value is stored separately for the request URL,
                    // so the WebView sees cookies set by the native request.
                    for (setCookie: String in stringResponse.headers.values("Set-Cookie")) {
                        cookieStore.cookieManager.setCookie(url, setCookie)
                    }
                }

                response = WebHttpProxyDelegate.toWebResourceResponse(stringResponse)
            } catch (e: Exception) {
                WebLogger.e(e)
                // Failures in execution, conversion or cookie copying all end here, so a marked
                // request is not retried by the WebView's default loader.
                response = WebHttpProxyDelegate.fallbackResponse
            }
        }

        // Unmarked URLs leave the response null and load normally.
        return response ?: super.shouldInterceptRequest(view, request)
    }
}
