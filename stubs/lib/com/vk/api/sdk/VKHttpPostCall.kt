// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk

import com.vk.api.sdk.internal.HttpMultipartEntry

/**
 * A multipart POST to a URL (e.g. an upload server): text arguments, file parts, a read timeout
 * (0: the client's own) and how many times to retry after a failed attempt.
 */
class VKHttpPostCall(b: Builder) {
    val url: String = b.url
    val args: Map<String, String> = LinkedHashMap(b.args)
    val parts: Map<String, HttpMultipartEntry> = LinkedHashMap(b.parts)
    val timeoutMs: Long = b.timeoutMs
    val retryCount: Int = b.retryCount

    class Builder {
        var url: String = ""
        val args = LinkedHashMap<String, String>()
        val parts = LinkedHashMap<String, HttpMultipartEntry>()
        var timeoutMs: Long = 0
        var retryCount: Int = 0

        fun url(url: String) = apply { this.url = url }
        fun args(key: String, value: String) = apply { args[key] = value }
        fun timeoutMs(timeoutMs: Long) = apply { this.timeoutMs = timeoutMs }
        fun retryCount(count: Int) = apply { retryCount = count }
        fun build(): VKHttpPostCall = VKHttpPostCall(this)
    }
}
