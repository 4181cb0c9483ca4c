/*
 * Carries whether to include custom fields and which UUID details level to request, with null
 * meaning none.
 */
package com.pubnub.api.endpoints.objects.internal

import com.pubnub.api.models.consumer.objects.member.PNUUIDDetailsLevel

data class ReturningUUIDDetailsCustom(
    val includeCustom: Boolean = false,
    val includeUUIDDetails: PNUUIDDetailsLevel? = null,
)
