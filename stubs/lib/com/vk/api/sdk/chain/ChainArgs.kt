// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.chain

/**
 * What a retried call adds to its request: the captcha answer or the confirmation a validation
 * handler got from the user.
 */
class ChainArgs {
    var captchaSid: String? = null
    var captchaKey: String? = null
    var userConfirmed: Boolean = false

    fun hasCaptcha(): Boolean = captchaSid != null && captchaKey != null
}
