/*
 * Builds the PubNub client for the stored user, subscribes it to the user's member channels and
 * loads their past messages. updateConfiguration chains two async calls: the membership lookup
 * yields channel names, which feed both the subscription and the history fetch. All state sits in
 * this singleton, so each call replaces the client for the whole app.
 */
package ru.brisarex.dbz.chat

import android.util.Log
import com.google.gson.GsonBuilder
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.endpoints.FetchMessages
import com.pubnub.api.endpoints.objects.internal.ReturningChannelDetailsCustom
import com.pubnub.api.endpoints.objects.internal.ReturningCollection
import com.pubnub.api.endpoints.objects.membership.GetMemberships
import com.pubnub.api.enums.PNReconnectionPolicy
import com.pubnub.api.models.consumer.PNBoundedPage
import ru.brisarex.dbz.data.ChatMessage
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.network.ApiService

object ChatManager {
    var pubNub: PubNub? = null
    /**
     * Keyed by channel name and filled while the history callback runs.
     */
    val messages = HashMap<String, List<ChatMessage>>()
    var currentChannel: String? = null
    /**
     * Built on first use; it parses timestamps with milliseconds and a numeric zone offset.
     */
    val gson by lazy {
        GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create()
    }

    fun updateConfiguration() {
        // Without a user id the call returns and any earlier client stays.
        val userId = Preferences.userId ?: return
        val config = PNConfiguration(userId).apply {
            publishKey = if (ApiService.isDebug) "DEBUG_PUBLISH_KEY" else "RELEASE_PUBLISH_KEY"
            subscribeKey = if (ApiService.isDebug) "DEBUG_SUBSCRIBE_KEY" else "RELEASE_SUBSCRIBE_KEY"
            reconnectionPolicy = PNReconnectionPolicy.EXPONENTIAL
        }
        // The old client is destroyed before the new one is stored, so its connections do not stay
        // open beside the new one.
        pubNub?.destroy()
        val nub = PubNub(config)
        pubNub = nub

        val returningChannelDetailsCustom = ReturningChannelDetailsCustom(
                false,
                null
        )

        val returningPageArguments = ReturningCollection(
                null,
                null,
                null,
                emptyList(),
                false
        )

        val getMembershipsEndpoint = GetMemberships(nub, userId, returningPageArguments, returningChannelDetailsCustom)

        // On error only a log line is written, so no channels are subscribed and no history is
        // loaded.
        getMembershipsEndpoint.async { result, status ->
            if (status.error) {
                Log.e("ChatManager", "getMemberships error:${status.exception?.message}")
            } else {
                result?.let { membershipsResult ->
                    val channels = mutableListOf<String>()
                    for (membership in membershipsResult.data) {
                        channels.add(membership.channel)
                    }

                    // Uses the pubNub field rather than nub, so if a later call has already
                    // replaced the client, the newer one subscribes.
                    pubNub?.subscribe(channels)

                    // The user id is read again so that history is skipped if it was cleared while
                    // memberships loaded.
                    Preferences.userId?.let { userId ->
                        pubNub?.let { pubNub ->
                            FetchMessages(
                                    pubNub,
                                    channels,
                                    PNBoundedPage(
                                            null,
                                            null,
                                            null
                                    ),
                                    true,
                                    false,
                                    false
                            ).async { result2, status2 ->
                                if (status2.error) {
                                    Log.e("ChatManager", "fetchMessages error:${status2.exception?.message}")
                                } else {
                                    // Keys are channel names, and each message is passed on with
                                    // its timetoken.
                                    result2?.channels!!.forEach { entry ->
                                        // The helper keeps the channel's messages in messages.
                                        val chat = ChatHelper(entry.key)
                                        entry.value!!.forEach { pnValue ->
                                            chat.receive(pnValue.message, pnValue.timetoken)
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
