// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk

/**
 * A VK API method call: method name, arguments and how to run it.
 */
open class VKMethodCall(b: Builder) {
    val method: String = b.method
    val version: String = b.version
    val args: Map<String, String> = LinkedHashMap(b.args)
    val retryCount: Int = b.retryCount
    val skipValidation: Boolean = b.skipValidation
    val isAnonymous: Boolean = b.forceAnonymous
    val forceRemoveAuth: Boolean = b.forceRemoveAuth
    val signed: Boolean = b.signed
    val requestUrl: String? = b.requestUrl

    open class Builder {
        var method: String = ""
        var version: String = ""
        val args = LinkedHashMap<String, String>()
        var retryCount: Int = 4
        var skipValidation: Boolean = false
        var forceAnonymous: Boolean = false
        var forceRemoveAuth: Boolean = false
        var signed: Boolean = false
        var requestUrl: String? = null

        fun method(method: String) = apply { this.method = method }
        fun version(version: String) = apply { this.version = version }
        fun args(key: String, value: String) = apply { args[key] = value }
        fun args(values: Map<String, String>) = apply { args.putAll(values) }
        fun retryCount(count: Int) = apply { retryCount = count }
        fun skipValidation(skip: Boolean) = apply { skipValidation = skip }

        open fun forceAnonymous(): Builder {
            forceAnonymous = true
            return this
        }

        open fun forceRemoveAuth(): Builder {
            forceRemoveAuth = true
            return this
        }

        open fun build(): VKMethodCall = VKMethodCall(this)
    }
}
