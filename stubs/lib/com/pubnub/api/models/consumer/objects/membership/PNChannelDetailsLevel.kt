// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// the channel details a membership list may include; no caller picks one, so none is listed.
package com.pubnub.api.models.consumer.objects.membership

enum class PNChannelDetailsLevel
