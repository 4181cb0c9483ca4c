package com.vk.superapp.api.dto.account

/**
 * securityMessage is optional and may be null for any securityLevel.
 */
data class AccountCheckPasswordResponse(
    val securityLevel: SecurityLevel,
    val securityMessage: String?
)
