package com.vk.log.internal.target

import android.util.Log
import com.vk.log.L

/**
 * Prints every message to Logcat with the level of its type.
 */
internal class ConsoleTarget : LogTarget() {
    override fun log(type: L.LogType, tag: String, str: String?, flush: Boolean) {
        Log.println(type.toLog(), tag, str ?: "null")
    }

    override fun release() {
    }
}
