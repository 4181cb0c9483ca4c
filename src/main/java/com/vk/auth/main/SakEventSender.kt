/*
 * Sends statistics events through the superapp stat API, choosing the method by platform value and
 * by whether the user is logged in, and waits for the result synchronously.
 */
package com.vk.auth.main

import com.vk.stat.send.EventSender
import com.vk.stat.utils.Platform
import com.vk.superapp.bridges.DefaultVkConnectAuthBridge
import superapp.SuperappBridgeRegistry

internal class SakEventSender : EventSender {

    override fun send(events: List<SchemeStatEvents.Event>, platform: Platform): Boolean {
        // Only VK and SAK send anything; any other platform value returns false without a request.
        return when (platform.value) {
            "VK" -> {
                (SuperappBridgeRegistry.superappAuth as DefaultVkConnectAuthBridge).isLoggedIn().let { isLoggedIn ->
                    when {
                        // blockingFirst below blocks the calling thread until the first result is
                        // emitted; the cast throws ClassCastException if the registered auth
                        // bridge is another type.
                        isLoggedIn -> SuperappBridgeRegistry.superappApi.stat.statEventsAdd(events)
                        else -> SuperappBridgeRegistry.superappApi.stat.statEventsAddAnonymously(events)
                    }.blockingFirst()
                }
            }
            "SAK" -> {
                (SuperappBridgeRegistry.superappAuth as DefaultVkConnectAuthBridge).isLoggedIn().let { isLoggedIn ->
                    when {
                        isLoggedIn -> SuperappBridgeRegistry.superappApi.stat.statEventsAddSakMobile(events)
                        else -> SuperappBridgeRegistry.superappApi.stat.statEventsAddSakMobileAnonymously(events)
                    }.blockingFirst()
                }
            }
            else -> false
        }
    }
}
