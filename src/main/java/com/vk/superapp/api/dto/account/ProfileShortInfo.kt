/*
 * Carries optional short profile fields plus an app and user payload, and joins the name fields in
 * getFullName.
 */
package com.vk.superapp.api.dto.account

import com.vk.dto.common.id.UserId

data class ProfileShortInfo(
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val photo200: String?,
    val email: String?,
    val userHash: String?,
    val payload: Payload?
) {

    data class Payload(
        val appId: Int,
        val userId: UserId
    )

    fun getFullName(): String? {
        return if (lastName.isNullOrBlank()) {
            // When lastName is missing, a null or blank firstName gives null.
            firstName.takeIf { !it.isNullOrBlank() }
        } else {
            "$firstName $lastName"
        }
    }
}
