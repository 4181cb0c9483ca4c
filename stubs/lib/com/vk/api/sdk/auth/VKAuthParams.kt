// Stand-in for VK's SDK class com.vk.api.sdk.auth.VKAuthParams (not served in the version the
// code calls): OAuth parameters, with the constant the callers use.
package com.vk.api.sdk.auth

object VKAuthParams {
    /** The redirect page of VK OAuth for apps without their own redirect URL. */
    const val DEFAULT_REDIRECT_URL = "https://oauth.vk.com/blank.html"
}
