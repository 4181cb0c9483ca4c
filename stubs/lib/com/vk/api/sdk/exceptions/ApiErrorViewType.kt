// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.exceptions

/**
 * How the client should show an API error: the "view" field of the error answer.
 */
enum class ApiErrorViewType {
    ALERT, FULLSCREEN, INPUT, CUSTOM, SKIP;

    companion object {
        /** The type named by [value] (case-insensitive), or null for an absent or unknown one. */
        @JvmStatic
        fun parse(value: String?): ApiErrorViewType? =
            if (value.isNullOrEmpty()) null else values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
