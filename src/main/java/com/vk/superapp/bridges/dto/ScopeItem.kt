/*
 * Pairs a scope name with an optional description, compared by both values.
 */
package com.vk.superapp.bridges.dto

data class ScopeItem(
    val scope: String,
    val description: String?
)
