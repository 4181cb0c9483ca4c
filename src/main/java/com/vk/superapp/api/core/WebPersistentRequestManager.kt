/*
 * Persists a queue of WebPersistentRequest values in SerializerCache under one key and reads its
 * head on a single background thread. enqueue reads the stored list (none means an empty set),
 * copies it into a LinkedHashSet to drop duplicates while keeping first-seen order, adds the
 * request and writes a list back. Throttle stamps lastRunTime and submits peekRequest to the
 * lazily created executor.
 */
package com.vk.superapp.api.core

import android.os.SystemClock
import com.vk.common.serialize.SerializerCache
import com.vk.core.extensions.blockingGetWithNull
import java.util.concurrent.Executors

object WebPersistentRequestManager {

    private const val WEB_PERSISTENT_REQ_QUEUE = "web_persistent_request_queue"
    private const val THROTTLE_INTERVAL_MS = 10000L

    private var lastRunTime = 0L

    private val executor = lazy { Executors.newSingleThreadScheduledExecutor() }

    val authProvider: AuthProvider = AuthProvider.EMPTY

    fun enqueue(request: WebPersistentRequest) {
        val requests = SerializerCache.get<List<WebPersistentRequest>?>(WEB_PERSISTENT_REQ_QUEUE)
            .blockingGetWithNull()
            ?.let { LinkedHashSet(it) }
            ?: LinkedHashSet()
        // A request equal to one already queued leaves the queue unchanged.
        requests.add(request)
        SerializerCache.set(WEB_PERSISTENT_REQ_QUEUE, requests.toList())
    }

    private fun peekRequest() {
        // Only reads the head of the queue; nothing is sent from here.
        val request = SerializerCache.get<List<WebPersistentRequest>?>(WEB_PERSISTENT_REQ_QUEUE)
            .blockingGetWithNull()
            ?.firstOrNull()
    }

    private object Throttle : () -> Unit {

        override fun invoke() {
            val executor = executor.value
            // E.g. last run at 3000 ms and now 8000 ms: 5000 < 10000, so the branch is entered.
            if (SystemClock.elapsedRealtime() - lastRunTime < THROTTLE_INTERVAL_MS) {
                // The remaining interval is measured, but the request is still submitted right away.
                val throttleMs = THROTTLE_INTERVAL_MS - (SystemClock.elapsedRealtime() - lastRunTime)
            }
            lastRunTime = SystemClock.elapsedRealtime()
            executor.submit(Runnable { peekRequest() })
        }
    }
}
