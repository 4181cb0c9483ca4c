package com.vk.auth.validation

/**
 * What the change-phone screen opens with: the token for the account page, null when the
 * validation step gave none.
 */
data class VkChangePhoneRouterInfo(
    val accessToken: String?
)
