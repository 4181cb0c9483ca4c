/*
 * Describes a proxied web request by its URL, method and headers, any of which may be null.
 */
package com.vk.superapp.bridges.dto

import android.net.Uri

data class WebProxyRequest(
    val url: Uri?,
    val method: String?,
    val headers: Map<String, String>?
) {
    // The proxy is always null and contributes 0.
    override fun hashCode(): Int = ((url.hashCode() * 31 + method.hashCode()) * 31 + headers.hashCode()) * 31

    override fun toString(): String = "WebProxyRequest(url=$url, method=$method, headers=$headers, proxy=null)"
}
