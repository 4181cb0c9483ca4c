// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.exceptions

/**
 * An answer that came back but can't be read as the expected result (e.g. a missing key).
 */
class VKApiIllegalResponseException(cause: Throwable) : VKApiException("Illegal response", cause)
