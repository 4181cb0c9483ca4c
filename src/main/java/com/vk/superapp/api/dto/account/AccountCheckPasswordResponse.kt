package com.vk.superapp.api.dto.account

/**
 * securityMessage is optional and may be null for any securityLevel.
 */
data class AccountCheckPasswordResponse(
    val securityLevel: SecurityLevel,
    val securityMessage: String?
) {
    /** How strong the checked password is, from unusable (Invalid) to good (Ok); Error: the check failed. */
    enum class SecurityLevel { Invalid, Error, Normal, Ok }
}
