// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// the history of each channel asked for, oldest first.
package com.pubnub.api.models.consumer.history

class PNFetchMessagesResult(val channels: Map<String, List<PNFetchMessageItem>>)
