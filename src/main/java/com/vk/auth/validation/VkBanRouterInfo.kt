package com.vk.auth.validation

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.superapp.core.api.models.BanInfo

/**
 * What the banned-user page opens with: the ban as the server described it (null when it sent
 * none) and the meta info of the auth that ran into it.
 */
data class VkBanRouterInfo(
    val banInfo: BanInfo?,
    val authMetaInfo: VkAuthMetaInfo
)
