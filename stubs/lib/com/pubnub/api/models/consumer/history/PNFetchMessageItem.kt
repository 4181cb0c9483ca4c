// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// one stored message: its publisher (when asked for), the message as published, its timetoken.
package com.pubnub.api.models.consumer.history

import com.google.gson.JsonElement

class PNFetchMessageItem(val uuid: String?, val message: JsonElement, val timetoken: Long)
