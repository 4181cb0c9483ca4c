// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// the history of channels, within page. The stand-in service keeps no meta and no message actions,
// so includeMeta and includeMessageActions change nothing.
package com.pubnub.api.endpoints

import com.pubnub.api.Endpoint
import com.pubnub.api.PubNub
import com.pubnub.api.encode
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult

class FetchMessages(
    pubnub: PubNub,
    val channels: List<String>,
    val page: PNBoundedPage,
    val includeUUID: Boolean,
    val includeMeta: Boolean,
    val includeMessageActions: Boolean
) : Endpoint<PNFetchMessagesResult>(pubnub) {
    override fun call(): PNFetchMessagesResult {
        val query = listOfNotNull(page.start?.let { "start=$it" }, page.end?.let { "end=$it" }, page.limit?.let { "max=$it" })
        val answer = pubnub.request("GET", "history/${encode(channels.joinToString(","))}?" + query.joinToString("&"))
        return PNFetchMessagesResult(answer.asJsonObject["channels"].asJsonObject.entrySet().associate { (channel, items) ->
            channel to items.asJsonArray.map {
                val m = it.asJsonObject
                PNFetchMessageItem(if (includeUUID) m["uuid"].asString else null, m["message"], m["timetoken"].asLong)
            }
        })
    }
}
