/*
 * Holds a data string together with its sign string.
 */
package com.vk.superapp.api.dto.account

data class AccountSignedResponse(
    val sign: String,
    val data: String
)
