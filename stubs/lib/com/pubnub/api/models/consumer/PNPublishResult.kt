// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// the timetoken the service gave a published message.
package com.pubnub.api.models.consumer

class PNPublishResult(val timetoken: Long)
