/*
 * Keeps cached web apps in an LRU cache and counts how often each app id is open. When a close
 * brings the count to zero, it releases the entry's JS resources and drops its chrome client. It
 * also schedules JavaScript to be turned off after 3 seconds, runs and discards the app's pending
 * actions, and posts a 15-minute timeout message. Opening raises the count and cancels that
 * message. When the message fires, the entry is removed only if the count is still zero. All state
 * lives in plain HashMaps, and the shown code uses no locking.
 */
package com.vk.superapp.browser.internal.cache

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.gms.measurement.internal.zzdx
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import com.vk.superapp.core.utils.ThreadUtils
import java.util.concurrent.TimeUnit

internal class AppsCacheInMemoryManager : AppsCacheManager {
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(15)
    /**
     * Never drops below zero, because closing clamps at 0.
     */
    private val openCounts = HashMap<Long, Int>(2)
    private val pendingActions = HashMap<Long, MutableCollection<() -> Unit>>()
    /**
     * Holds one token object per app id, so removeMessages, which matches message objects by
     * reference, finds the same instance that was posted.
     */
    private val timeoutTokens = HashMap<Long, Any>()
    private val cache = AppsLruCache(AppsRemoveWebViewListener())
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> (msg.obj as? Long)?.let { webAppId ->
                    // Message objects are matched by identity, so a reopened app's timeout may still arrive here
                    if ((openCounts[webAppId] ?: 0) <= 0) this@AppsCacheInMemoryManager.remove(webAppId)
                }
            }
        }
    }

    override fun onWebAppClose(webAppId: Long) {
        // For example, a count of 2 becomes 1 and nothing is cleaned up, while 1 becomes 0 and
        // cleanup runs. Closing an id that was never opened stores 0 and also runs cleanup.
        openCounts[webAppId] = (openCounts[webAppId] ?: 0).let {
            if (it > 0) it - 1
            else 0
        }
        if ((openCounts[webAppId] ?: 0) <= 0) {
            // If no entry is cached, only the pending actions and the timeout message are handled.
            cache.lruCache[webAppId]?.let {
                it.js.resources.release()
                it.webView?.webChromeClient = null
                // Disable JavaScript shortly after closing unless the app was opened again
                it.webView?.postDelayed(
                    {
                        if ((openCounts[webAppId] ?: 0) <= 0)
                            it.webView?.settings?.javaScriptEnabled = false
                    },
                    TimeUnit.SECONDS.toMillis(3)
                )
            }
            pendingActions[webAppId]?.forEach { it.invoke() }
            pendingActions.remove(webAppId)

            // Each close that leaves the count at zero posts a new message, so repeated closes can
            // queue several; each one rechecks the count.
            timeoutHandler.sendMessageDelayed(
                    Message.obtain(timeoutHandler, 0, timeoutToken(webAppId)),
                    timeoutMillis
            )
        }
    }

    override fun onWebAppOpen(webAppId: Long) {
        // For example, 0 becomes 1, which blocks the 3-second JavaScript disable and any timeout
        // removal that fires while the app is open.
        openCounts[webAppId] = (openCounts[webAppId] ?: 0).let {
            it + 1
        }
        // The handler still checks the count before removing the entry.
        timeoutHandler.removeMessages(0, timeoutToken(webAppId))
    }

    /**
     * Returns the removed entry, or null if there was none, and leaves open counts and queued
     * messages untouched.
     */
    fun remove(webAppId: Long): AppCache? = cache.lruCache.remove(webAppId)

    /**
     * The first call stores the boxed id, and later calls return that same instance.
     */
    private fun timeoutToken(webAppId: Long): Any = timeoutTokens.getOrPut(webAppId) { webAppId }

    private inner class AppsRemoveWebViewListener : zzdx()

    private class RemovedEntryCleanup(
        val manager: AppsCacheInMemoryManager,
        val listener: AppsRemoveWebViewListener,
        val webAppId: Long,
        val removedEntry: AppCache
    ) : () -> Unit {

        override fun invoke() {
            // The id is read from the entry's JavaScript interface, not from the webAppId passed
            // in.
            val actualAppId = removedEntry.js.appId
            removedEntry.webView?.also {
                ThreadUtils.runUiThread(WebViewCleanup(it, actualAppId))
            }

            manager.timeoutHandler.removeMessages(0, webAppId)
        }
    }
}
