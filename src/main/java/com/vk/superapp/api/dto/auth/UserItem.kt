package com.vk.superapp.api.dto.auth

import com.vk.dto.common.id.UserId

/**
 * One account shown in the profile carousel and the exchange-login list: its id (the carousel
 * finds the entry to update by it), the name (the last name may be missing), the phone or email
 * shown under it (either may be missing; the phone is shown first) and the avatar URL.
 */
data class UserItem(
    val userId: UserId,
    val firstName: String,
    val lastName: String?,
    val phone: String?,
    val email: String?,
    val avatar: String?,
)
