package com.vk.auth.validation

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.superapp.api.dto.auth.VkAuthCredentials

/**
 * What the passport (deactivated user restore) screen opens with: the token the server gave for
 * the restore, the credentials the user logged in with, if any, and the auth meta info.
 */
data class VkPassportRouterInfo(
    val accessToken: String,
    val userPassport: VkAuthCredentials?,
    val authMetaInfo: VkAuthMetaInfo
)
