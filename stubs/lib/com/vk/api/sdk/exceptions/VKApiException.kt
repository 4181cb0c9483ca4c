// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.exceptions

/**
 * Any failure of a VK API call that is not an error answer of the API itself (limits, bad
 * responses); API error answers are VKApiExecutionException.
 */
open class VKApiException(detailMessage: String? = null, cause: Throwable? = null) : Exception(detailMessage, cause)
