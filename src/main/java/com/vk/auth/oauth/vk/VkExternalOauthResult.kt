/*
 * Models the three outcomes of the external sign-in: Invalid for an unusable redirect, Success
 * with token and user data, and Fail with a reason. OAuth is not a subtype; it is carried inside
 * Success.
 */
package com.vk.auth.oauth.vk

import com.vk.dto.common.id.UserId

sealed class VkExternalOauthResult {

    object Invalid : VkExternalOauthResult()

    data class OAuth(
        val code: String,
        val state: String,
        val codeVerifier: String
    )

    data class Success(
        val token: String,
        val uuid: String,
        val expireTime: Long,
        val userId: UserId,
        val firstName: String,
        val lastName: String,
        val avatar: String?,
        val phone: String?,
        val oauth: OAuth?
    ) : VkExternalOauthResult()

    data class Fail(val error: String) : VkExternalOauthResult()
}
