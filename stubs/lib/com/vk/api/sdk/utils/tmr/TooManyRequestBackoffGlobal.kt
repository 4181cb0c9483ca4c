// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.utils.tmr

/**
 * The one process-wide limiter of API calls: at most [waitBeforeCall]'s first argument calls may
 * start within any window of its second argument in milliseconds (TooManyRequestInterceptor
 * passes its maxCalls and periodMs). A call over the limit blocks the calling thread until the
 * oldest call of the window leaves it.
 */
object TooManyRequestBackoffGlobal : TooManyRequestLimitBackoff {

    /** Start times (elapsed ms) of the calls inside the current window, oldest first. */
    private val callTimes = ArrayDeque<Long>()

    override fun waitBeforeCall(attemptNumber: Int, totalDelayMs: Long) {
        val maxCalls = attemptNumber.coerceAtLeast(1)
        while (true) {
            val waitMs: Long
            synchronized(this) {
                val now = System.nanoTime() / 1_000_000
                while (callTimes.isNotEmpty() && now - callTimes.first() >= totalDelayMs) {
                    callTimes.removeFirst()
                }
                if (callTimes.size < maxCalls) {
                    callTimes.addLast(now)
                    return
                }
                waitMs = totalDelayMs - (now - callTimes.first())
            }
            Thread.sleep(waitMs.coerceAtLeast(1))
        }
    }
}
