// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// a listener of the subscribed channels; message is called on the subscribe thread.
package com.pubnub.api.callbacks

import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.pubsub.PNMessageResult

abstract class SubscribeCallback {
    abstract fun message(pubnub: PubNub, pnMessageResult: PNMessageResult)
}
