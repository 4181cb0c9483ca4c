/*
 * Lets callers recognize obsolete statistic data through a lazily supplied version tag and a
 * removal hook called per event description; DEFAULT keeps one lazy tag and ignores every removal
 * call.
 */
package com.vk.stat.strategy

/**
 * Interface to clear obsolete data from statistic database
 */
interface ObsoleteEventsStrategy {

    fun getCurrentVersionTag(): Lazy<String>

    fun haveToRemoveEvent(description: String)

    companion object {
        @JvmField
        val DEFAULT = object : ObsoleteEventsStrategy {
            private val currentVersionTag = lazy { "" }

            override fun getCurrentVersionTag(): Lazy<String> {
                return currentVersionTag
            }

            override fun haveToRemoveEvent(description: String) {}

        }
    }
}
