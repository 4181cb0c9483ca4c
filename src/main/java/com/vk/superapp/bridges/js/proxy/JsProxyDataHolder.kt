package com.vk.superapp.bridges.js.proxy

/**
 * Holds what the web page sends ahead of its proxied requests: the bodies of pending AJAX requests
 * (keyed by request id, with their content type) and the device info string.
 */
interface JsProxyDataHolder {
    /** Stores the body of request requestId and wakes whoever waits for it. */
    fun asyncPutBody(requestId: String, body: String, contentType: String)

    /** Waits a short while for the body of requestId; the (body, content type) pair or null. */
    fun awaitPopBody(requestId: String): Pair<String, String>?

    /** Announces that a body for requestId will come. */
    fun registerAsyncRequest(requestId: String)

    /** Forgets requestId and its body. */
    fun unregisterAsyncRequest(requestId: String)

    fun getDeviceInfo(): String

    fun updateInfo(info: String)
}
