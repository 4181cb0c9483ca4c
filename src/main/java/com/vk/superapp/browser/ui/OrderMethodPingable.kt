package com.vk.superapp.browser.ui

import androidx.annotation.GuardedBy

internal abstract class OrderMethodPingable<T : Order> : Pingable<T> {
    val lock = Object()

    @GuardedBy("lock")
    var currentOrder: T? = null

    @GuardedBy("lock")
    var attemptCount = 0

    private val maxAttempts = 10

    // Keep pinging while there is no order yet, or it is not ready and attempts remain
    override fun needToContinue(): Boolean = synchronized(lock) {
        currentOrder == null || !currentOrder!!.isReady && attemptCount < maxAttempts
    }

    override fun value(): T = synchronized(lock) {
        // Throws before any ping succeeds; ping() calls it only once needToContinue is false, so
        // an order exists.
        currentOrder!!
    }
}
