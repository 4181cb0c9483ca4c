// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.auth

/**
 * Holds the anonymous token calls are made with when no user is signed in.
 */
interface VKAccessTokenProvider {
    var token: String?

    /** Whether calls should use this token at all. */
    fun isUsed(): Boolean

    /** Has the current token signed (where a signer exists) and keeps the signed one. */
    fun signTokenAndSet()
}
