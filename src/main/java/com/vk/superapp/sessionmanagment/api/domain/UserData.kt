/*
 * Holds a session user's profile; only the id is required, the other fields default to null and
 * the profile type to NORMAL.
 */
package com.vk.superapp.sessionmanagment.api.domain

import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId

data class UserData(
    val userId: UserId,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val avatar: String? = null,
    val profileType: AccountProfileType = AccountProfileType.NORMAL
) {
    companion object {
        val DEFAULT = UserData(UserId.DEFAULT)
    }
}
