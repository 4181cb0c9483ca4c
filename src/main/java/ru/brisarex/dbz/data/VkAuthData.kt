/*
 * VK login result holding the app token, VK credentials and user; toAuthData keeps only the user
 * and app token.
 */
package ru.brisarex.dbz.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0) class VkAuthData(
    val token: String,
    val vkAccessToken: String,
    val vkUserId: Long,
    val user: User
) {
    fun toAuthData() = AuthData(
        user = user,
        token = token
    )
}
