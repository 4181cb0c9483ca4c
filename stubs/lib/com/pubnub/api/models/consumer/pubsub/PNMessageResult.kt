// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// a message that arrived on a subscribed channel.
package com.pubnub.api.models.consumer.pubsub

import com.google.gson.JsonElement

class PNMessageResult(val channel: String, val message: JsonElement, val publisher: String?, val timetoken: Long)
