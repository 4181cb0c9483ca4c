/*
 * Pairs two non-null strings, passkeyData and sid, with value equality.
 */
package com.vk.superapp.api.dto.auth

data class PasskeyBeginResult(
    val passkeyData: String,
    val sid: String
)
