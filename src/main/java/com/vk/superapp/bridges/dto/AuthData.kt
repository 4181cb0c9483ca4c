package com.vk.superapp.bridges.dto

import com.vk.dto.common.id.UserId

// The primary constructor's order drives equals, hashCode and toString; the public one takes another order.
data class AuthData private constructor(
    val accessToken: String?,
    val userId: UserId,
    val secret: String?,
    val expiresInSec: Int,
    val createdMs: Long
) {
    /**
     * Takes timing first and reorders into the primary order, so positional callers must follow
     * this list.
     */
    constructor(
        expiresInSec: Int,
        createdMs: Long,
        userId: UserId,
        accessToken: String?,
        secret: String?
    ) : this(accessToken, userId, secret, expiresInSec, createdMs)
}
