// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// which channel details a membership list includes (recorded only: the stand-in service lists ids).
package com.pubnub.api.endpoints.objects.internal

import com.pubnub.api.models.consumer.objects.membership.PNChannelDetailsLevel

data class ReturningChannelDetailsCustom(
    val includeCustom: Boolean = false,
    val includeChannelDetails: PNChannelDetailsLevel? = null,
)
