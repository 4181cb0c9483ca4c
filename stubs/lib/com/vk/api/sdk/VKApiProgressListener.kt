// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk

/**
 * Hears the progress of an upload run by the manager; [EMPTY] hears nothing.
 */
interface VKApiProgressListener {
    companion object {
        @JvmField
        val EMPTY: VKApiProgressListener = object : VKApiProgressListener {}
    }
}
