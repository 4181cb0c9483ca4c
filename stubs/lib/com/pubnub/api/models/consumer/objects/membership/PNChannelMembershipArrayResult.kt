// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// the channels a user is a member of.
package com.pubnub.api.models.consumer.objects.membership

class PNChannelMembershipArrayResult(val data: List<PNChannelMembership>)
