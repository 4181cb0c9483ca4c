/*
 * Receives the device identifier from the analytics adapter. On success it stores the id on the
 * shared IdentifierProvider, and both success and error end the same PerformanceMeter tracking
 * entry.
 */
package com.yandex.varioqub.config.internal

import android.util.Log
import utils.LogUtils
import com.yandex.varioqub.analyticadapter.AdapterIdentifiersCallback
import com.yandex.varioqub.config.utils.PerformanceMeter

internal class DeviceIdCallback(private val provider: IdentifierProvider) : AdapterIdentifiersCallback {
    override fun onError(content: String) {
        LogUtils.logError(provider.tag, content)
        PerformanceMeter.finishTracking(3)
    }

    override fun onSuccess(content: String) {
        if (LogUtils.isEnabledBySettings) {
            Log.d(provider.tag, "received deviceId from adapter - $content")
        }

        // This callback does not count down the provider's barrier, because only the user id
        // result does that.
        provider.deviceId = content
        PerformanceMeter.finishTracking(3)
    }
}
