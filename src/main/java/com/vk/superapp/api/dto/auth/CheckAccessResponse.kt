/*
 * Wraps a single non-null token string as a data class with value equality.
 */
package com.vk.superapp.api.dto.auth

data class CheckAccessResponse(
    val token: String
)
