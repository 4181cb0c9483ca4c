/*
 * Carries the superapp token returned when continuing for a service.
 */
package com.vk.superapp.api.dto.auth

public data class VkAuthGetContinuationForServiceResponse(
    val superappToken: String
)
