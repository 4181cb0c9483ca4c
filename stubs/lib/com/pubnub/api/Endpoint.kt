// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// one call to the service. async runs it on a background thread and hands the callback its result,
// or a null result and an error status.
package com.pubnub.api

import com.pubnub.api.models.consumer.PNStatus
import kotlin.concurrent.thread

abstract class Endpoint<Output>(protected val pubnub: PubNub) {
    protected abstract fun call(): Output

    fun async(callback: (result: Output?, status: PNStatus) -> Unit) {
        thread(isDaemon = true, name = "pubnub-call") {
            val result = try {
                call()
            } catch (e: Exception) {
                callback(null, PNStatus(true, e))
                return@thread
            }
            callback(result, PNStatus(false, null))
        }
    }
}
