/*
 * Holds one named toggle: whether it is enabled and an optional value.
 */
package com.vk.superapp.api.dto.account

data class AccountAnonymousFeature(
    val name: String,
    val enabled: Boolean,
    val value: String?
)
