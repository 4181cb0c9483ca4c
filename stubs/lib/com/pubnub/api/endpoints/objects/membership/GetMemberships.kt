// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// the channels a user is a member of, asked with the list options of ReturningCollection (the
// stand-in service honours limit).
package com.pubnub.api.endpoints.objects.membership

import com.pubnub.api.Endpoint
import com.pubnub.api.PubNub
import com.pubnub.api.encode
import com.pubnub.api.endpoints.objects.internal.ReturningChannelDetailsCustom
import com.pubnub.api.endpoints.objects.internal.ReturningCollection
import com.pubnub.api.models.consumer.objects.membership.PNChannelMembership
import com.pubnub.api.models.consumer.objects.membership.PNChannelMembershipArrayResult

class GetMemberships(
    pubnub: PubNub,
    val uuid: String,
    val returningCollection: ReturningCollection,
    val withChannelDetailsCustom: ReturningChannelDetailsCustom
) : Endpoint<PNChannelMembershipArrayResult>(pubnub) {
    override fun call(): PNChannelMembershipArrayResult {
        val query = returningCollection.createCollectionQueryParams().entries.joinToString("&") { "${it.key}=${encode(it.value)}" }
        val answer = pubnub.request("GET", "memberships/${encode(uuid)}?$query").asJsonObject
        return PNChannelMembershipArrayResult(answer["data"].asJsonArray.map { PNChannelMembership(it.asJsonObject["channel"].asString) })
    }
}
