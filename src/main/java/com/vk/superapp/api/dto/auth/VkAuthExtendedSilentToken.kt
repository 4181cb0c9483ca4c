/*
 * Holds a silent token with its UUID, expiry time, provided hashes and UUIDs.
 */
package com.vk.superapp.api.dto.auth

public data class VkAuthExtendedSilentToken(
    val silentToken: String,
    val silentTokenUuid: String,
    val expireTime: Long,
    val providedHashes: List<String>,
    val providedUuids: List<String>
)
