// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.okhttp

import com.vk.api.sdk.VKMethodCall

/**
 * A method call as the executor sends it: method, arguments, and an own URL if [requestUrl] is set.
 */
open class OkHttpMethodCall(b: Builder) {
    val method: String = b.method
    val version: String = b.version
    val args: Map<String, String> = LinkedHashMap(b.args)
    val requestUrl: String? = b.requestUrl
    val forceRemoveAuth: Boolean = b.forceRemoveAuth

    open class Builder {
        var method: String = ""
        var version: String = ""
        val args = LinkedHashMap<String, String>()
        var requestUrl: String? = null
        var forceRemoveAuth: Boolean = false

        fun args(key: String, value: String) = apply { args[key] = value }

        open fun url(requestUrl: String) {
            this.requestUrl = requestUrl
        }

        open fun from(call: VKMethodCall): Builder {
            method = call.method
            version = call.version
            args.putAll(call.args)
            requestUrl = call.requestUrl
            forceRemoveAuth = call.forceRemoveAuth
            return this
        }

        open fun build(): OkHttpMethodCall = OkHttpMethodCall(this)
    }
}
