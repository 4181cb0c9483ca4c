// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// how a call ended.
package com.pubnub.api.models.consumer

class PNStatus(val error: Boolean, val exception: Exception?)
