// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// publishes a message (sent as JSON) to a channel.
package com.pubnub.api.endpoints.pubsub

import com.pubnub.api.Endpoint
import com.pubnub.api.PubNub
import com.pubnub.api.encode
import com.pubnub.api.models.consumer.PNPublishResult

class Publish(pubnub: PubNub, val channel: String, val message: Any) : Endpoint<PNPublishResult>(pubnub) {
    override fun call() =
        PNPublishResult(pubnub.request("POST", "publish/${encode(channel)}", message).asJsonObject["timetoken"].asLong)
}
