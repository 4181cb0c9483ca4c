/*
 * Plain result holder pairing an object id, a group id and an optional type string.
 */
package com.vk.superapp.api.dto.utils

data class ResolveScreenNameResult(
    val objectId: Long,
    val groupId: Long,
    val type: String?
)
