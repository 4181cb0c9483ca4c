// Stand-in for VK's Android SDK (com.vk.api.sdk): the credentials an API manager signs calls with.
package com.vk.api.sdk

import com.vk.dto.common.id.UserId

data class VKApiCredentials(
    val expiresInSec: Int,
    val createdMs: Long,
    val userId: UserId,
    val accessToken: String,
    val secret: String?
)
