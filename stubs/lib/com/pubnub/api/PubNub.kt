// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// the client. It speaks plain HTTP with the PubNub service stand-in (stubs/servers/standin/Chat.java)
// at configuration.origin, naming itself by configuration.userId: publish, history and memberships
// are Endpoints; subscribe adds channels to a long-poll loop on a daemon thread that hands every new
// message on them to the listeners, until destroy.
package com.pubnub.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.endpoints.pubsub.Publish
import com.pubnub.api.enums.PNReconnectionPolicy
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class PubNub(val configuration: PNConfiguration) {
    private val gson = Gson()
    private val listeners = CopyOnWriteArrayList<SubscribeCallback>()
    private val channels = LinkedHashSet<String>()
    private var loop: Thread? = null

    /** The poll in flight; dropped when the channels change, so that the next one names them all. */
    @Volatile
    private var polling: HttpURLConnection? = null

    @Volatile
    private var destroyed = false

    fun publish(channel: String, message: Any) = Publish(this, channel, message)

    fun addListener(listener: SubscribeCallback) {
        listeners += listener
    }

    @Synchronized
    fun subscribe(channels: List<String>) {
        if (!this.channels.addAll(channels)) return
        polling?.disconnect()
        if (loop == null) loop = thread(isDaemon = true, name = "pubnub-subscribe") { poll() }
    }

    /** Ends the subscribe loop and drops the listeners. */
    fun destroy() {
        destroyed = true
        listeners.clear()
        polling?.disconnect()
    }

    private fun poll() {
        var timetoken = 0L
        var failures = 0
        while (!destroyed) {
            val names = synchronized(this) { channels.joinToString(",") }
            try {
                val answer = request("GET", "subscribe/${encode(names)}?tt=$timetoken") { polling = it }.asJsonObject
                for (item in answer.getAsJsonArray("m")) {
                    val m = item.asJsonObject
                    val result = PNMessageResult(m["channel"].asString, m["message"], m["uuid"]?.asString, m["timetoken"].asLong)
                    listeners.forEach { it.message(this, result) }
                }
                timetoken = answer["t"].asLong
                failures = 0
            } catch (e: Exception) {
                if (synchronized(this) { channels.joinToString(",") } != names) continue
                if (configuration.reconnectionPolicy == PNReconnectionPolicy.NONE) {
                    synchronized(this) { loop = null }
                    return
                }
                Thread.sleep(1000L shl minOf(failures++, 5))
            }
        }
    }

    /** Sends one request (body as JSON) and returns the JSON answer; an answer other than 200 throws. */
    internal fun request(method: String, path: String, body: Any? = null, onOpen: (HttpURLConnection) -> Unit = {}): JsonElement {
        val origin = configuration.origin.trimEnd('/')
        val base = if ("://" in origin) origin else "http://$origin"
        val url = base + "/" + path + (if ('?' in path) "&" else "?") + "uuid=" + encode(configuration.userId)
        val connection = URL(url).openConnection() as HttpURLConnection
        onOpen(connection)
        try {
            connection.requestMethod = method
            connection.readTimeout = 30_000
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            }
            if (connection.responseCode != 200) throw IOException("PubNub service: HTTP ${connection.responseCode} for $path")
            return connection.inputStream.reader().use { JsonParser.parseReader(it) }
        } finally {
            connection.disconnect()
        }
    }
}

internal fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
