package com.vk.log.internal.target

import com.vk.log.L

/**
 * A destination for log lines.
 */
abstract class LogTarget {
    abstract fun log(type: L.LogType, tag: String, str: String?, flush: Boolean)
    abstract fun release()
}
