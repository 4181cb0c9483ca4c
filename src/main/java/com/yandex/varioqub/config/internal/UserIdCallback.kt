/*
 * Receives the user identifier from the analytics adapter and stores it on the shared provider on
 * success. Either outcome counts down the provider's latch, so a waiting thread can go on.
 */
package com.yandex.varioqub.config.internal

import android.util.Log
import utils.LogUtils
import com.yandex.varioqub.analyticadapter.AdapterIdentifiersCallback

internal class UserIdCallback(private val provider: IdentifierProvider) : AdapterIdentifiersCallback {
    override fun onError(content: String) {
        // On error, userId keeps its previous value, which is empty unless it was set earlier.
        provider.barrier.countDown()
        LogUtils.logError(provider.tag, content)
    }

    override fun onSuccess(content: String) {
        if (LogUtils.isEnabledBySettings) {
            Log.d(provider.tag, "received userId from adapter - $content")
        }

        // The id is set before countDown, so a thread that returns from barrier.await sees the new
        // value.
        provider.userId = content
        provider.barrier.countDown()
    }
}
