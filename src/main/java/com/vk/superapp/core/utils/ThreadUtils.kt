/*
 * Runs blocks on the main thread through a lazily created main-looper Handler or a supplied one.
 */
package com.vk.superapp.core.utils

import android.os.Handler
import android.os.Looper

public object ThreadUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun runUiThread(uiHandler: Handler = mainHandler, runnable: () -> Unit) {
        // On the main thread the block runs at once and uiHandler is ignored.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable()
        } else {
            uiHandler.postDelayed({ runnable() }, 0L)
        }
    }

    fun runUiThreadDelayed(runnable: () -> Unit, delayMillis: Long, uiHandler: Handler = mainHandler) {
        if (delayMillis > 0L) {
            uiHandler.postDelayed({ runnable() }, delayMillis)
        } else {
            // A zero or negative delay posts without waiting.
            uiHandler.post(runnable)
        }
    }
}
