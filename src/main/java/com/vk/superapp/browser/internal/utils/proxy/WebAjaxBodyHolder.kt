/*
 * Hands request bodies from the JS side to a waiting request thread, keyed by request id. One
 * ReentrantLock guards both maps. registerAsyncRequest must come before awaitPopBody, which
 * otherwise returns null at once, and unregisterAsyncRequest clears both entries.
 */
package com.vk.superapp.browser.internal.utils.proxy

import com.vk.superapp.bridges.js.proxy.JsProxyDataHolder
import com.vk.superapp.core.utils.WebLogger
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class WebAjaxBodyHolder : JsProxyDataHolder {

    private val conditions: HashMap<String, Condition> =
        HashMap()

    private val bodies: HashMap<String, Pair<String, String>> =
        HashMap()

    private val lock: ReentrantLock = ReentrantLock()

    private var deviceInfo: String = ""

    override fun asyncPutBody(requestId: String, body: String, contentType: String) {
        lock.withLock {
            bodies[requestId] = Pair(body, contentType)
            // The body is stored even when no request is registered; the signal wakes a waiting
            // awaitPopBody.
            conditions[requestId]?.signal()
        }
    }

    override fun awaitPopBody(requestId: String): Pair<String, String>? {
        lock.withLock {
            val condition = conditions[requestId] ?: return null
            try {
                var count = 0

                // Waits up to 10 times for 300 ms for the body to arrive
                while (!bodies.contains(requestId) && count < 10) {
                    // await releases the lock, so asyncPutBody can run meanwhile; the wait totals
                    // at most about 3 seconds.
                    condition.await(300, TimeUnit.MILLISECONDS)
                    count++
                }

                if (!bodies.containsKey(requestId)) {
                    WebLogger.e("Missed body for - $requestId")
                }

                // The body is not removed here; it stays until unregisterAsyncRequest.
                return bodies[requestId]
            } finally {
                // Passes the wake-up on to any other thread waiting on the same id.
                condition.signal()
            }
        }
    }

    override fun registerAsyncRequest(requestId: String) {
        lock.withLock {
            val condition = lock.newCondition()
            conditions[requestId] = condition
        }
    }

    override fun unregisterAsyncRequest(requestId: String) {
        lock.withLock {
            bodies.remove(requestId)
            conditions.remove(requestId)?.signal()
        }
    }

    override fun getDeviceInfo(): String = deviceInfo

    override fun updateInfo(info: String) {
        deviceInfo = info
    }
}
