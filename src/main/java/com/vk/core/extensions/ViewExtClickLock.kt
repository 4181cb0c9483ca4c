package com.vk.core.extensions

import android.os.SystemClock

/**
 * A click lock shared by views: once locked, it stays locked for [durationMs], so taps that come
 * right after an accepted one are dropped. Callers check and lock it under synchronized(lock).
 */
class ViewClickLock(private val durationMs: Long) {

    private var lockedAt = 0L

    fun isLocked(): Boolean = lockedAt != 0L && SystemClock.elapsedRealtime() - lockedAt < durationMs

    fun lock() {
        lockedAt = SystemClock.elapsedRealtime()
    }
}

/** The lock that link and button clicks share. */
val viewExtClickLock = ViewClickLock(400L)
