// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// one membership: the channel's id.
package com.pubnub.api.models.consumer.objects.membership

class PNChannelMembership(val channel: String)
