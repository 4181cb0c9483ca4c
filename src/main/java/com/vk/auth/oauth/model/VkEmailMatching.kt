/*
 * Holds an email together with its mobile and web links, and any of the three may be null.
 */
package com.vk.auth.oauth.model

data class VkEmailMatching(
    val email: String?,
    val mobileLink: String?,
    val webLink: String?
)
