/*
 * Carries one user's hash, uuid and optional package name for extending an access token. hashCode
 * and toString are overridden, while equals stays the data-class one over all four fields.
 */
package com.vk.silentauth.client

import com.vk.dto.common.id.UserId

data class VkExtendAccessTokenData(
    val userId: UserId,
    val hash: String,
    val uuid: String,
    val packageName: String?,
) {
    /**
     * Fields are mixed with factor 31 in the order hash, uuid, packageName, userId, and a null
     * packageName adds 0.
     */
    override fun hashCode(): Int {
        var result = hash.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + (packageName?.hashCode() ?: 0)
        return 31 * result + userId.hashCode()
    }

    override fun toString(): String =
        "VkExtendAccessTokenData(hash=$hash, uuid=$uuid, packageName=$packageName, userId=$userId)"
}
