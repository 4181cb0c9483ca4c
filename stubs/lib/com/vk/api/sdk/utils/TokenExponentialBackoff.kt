// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.utils

import android.content.Context

/**
 * Exponential backoff per key (e.g. a method URL) after rate-limit answers: each backoff doubles
 * the wait, from [minBackoffMs] up to [maxBackoffMs]; reset clears it. State lives in [store].
 */
class TokenExponentialBackoff(
    private val store: TokenPrefStore,
    private val minBackoffMs: Long,
    private val maxBackoffMs: Long,
    private val clock: () -> Long = System::currentTimeMillis
) {

    /** Whether a call for [key] has to wait (its backoff period is not over yet). */
    fun shouldWait(key: String): Boolean = remainingMs(key) > 0

    fun remainingMs(key: String): Long {
        val until = store.getLong(UNTIL_PREFIX + key, 0L)
        return (until - clock()).coerceAtLeast(0L)
    }

    fun backoff(key: String) {
        val last = store.getLong(DELAY_PREFIX + key, 0L)
        val delay = if (last <= 0L) minBackoffMs else (last * 2).coerceAtMost(maxBackoffMs)
        store.putLong(DELAY_PREFIX + key, delay)
        store.putLong(UNTIL_PREFIX + key, clock() + delay)
    }

    fun reset(key: String) {
        store.remove(DELAY_PREFIX + key)
        store.remove(UNTIL_PREFIX + key)
    }

    /** The backoff state in the app's preferences. */
    class TokenPrefStore(context: Context) {
        private val prefs = context.getSharedPreferences("vk_api_token_backoff", Context.MODE_PRIVATE)

        fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

        fun putLong(key: String, value: Long) {
            prefs.edit().putLong(key, value).apply()
        }

        fun remove(key: String) {
            prefs.edit().remove(key).apply()
        }
    }

    private companion object {
        const val DELAY_PREFIX = "delay_"
        const val UNTIL_PREFIX = "until_"
    }
}
