/*
 * Sends web-side log messages to Android's Log at each level, all under the single tag WebLogger.
 */
package com.vk.superapp.core.utils

import android.util.Log

object WebLogger {
    private const val TAG = "WebLogger"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    /**
     * Uses the throwable's message as the text, and that message may be null.
     */
    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    fun e(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }
}
