/*
 * Pairs a version number with a list of AccountAnonymousFeature toggles.
 */
package com.vk.superapp.api.dto.account

data class AccountAnonymousToggles(
    val version: Int,
    val toggles: List<AccountAnonymousFeature>
)
