/*
 * Builds the JSON body for SAK stat events and advances the shared event state chain.
 * generateEvent routes SakStatEvents to generateSakEvent and turns other event types and any
 * thrown error into empty data tagged SAK. generateSakEvent reads the last state from EventState
 * to derive this event's id and back-links, stores the new state, then serializes with a Gson set
 * up with the scheme's custom serializers.
 */
package com.vk.stat.sak

import com.google.gson.GsonBuilder
import com.vk.stat.model.StatEvent
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.sak.scheme.FilteredString
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.utils.EventData
import com.vk.stat.utils.EventGenerator
import com.vk.stat.utils.EventState
import com.vk.stat.utils.Platform

class SakEventGenerator : EventGenerator {

    /**
     * Built on first serialization, so the Gson setup runs once and only when needed.
     */
    val gsonLazy = lazy {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
            SchemeStatSak.BaseOkResponse::class.java,
            SchemeStatSak.BaseOkResponse.Serializer()
        )
        gsonBuilder.registerTypeAdapter(
            SchemeStatSak.EventScreen::class.java,
            SchemeStatSak.EventScreen.Serializer()
        )
        gsonBuilder.registerTypeAdapter(
            SchemeStatSak.TypeVkConnectNavigationItem.EventType::class.java,
            SchemeStatSak.TypeVkConnectNavigationItem.EventType.Serializer()
        )
        gsonBuilder.registerTypeAdapter(
            FilteredString::class.java,
            FilteredString.Serializer()
        )
        gsonBuilder.create()
    }

    override fun generateEvent(
        time: Long,
        statEvent: StatEvent,
        eventState: EventState
    ): EventData {
        return try {
            // Unsupported types still get Platform("SAK") with an empty string rather than a
            // distinct failure value.
            when (statEvent) {
                is SakStatEvent -> generateSakEvent(time, statEvent, eventState)

                else -> EventData("", Platform("SAK"))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            EventData("", Platform("SAK"))
        }
    }

    fun generateSakEvent(
        time: Long,
        statEvent: SakStatEvent,
        eventState: EventState
    ): EventData {
        val eventTimeMillis = time

        // Example: a last state id of 41 gives id 42 and prevEventId 41; with no last state a
        // random start from 1000 up to but excluding 10000000, say 5000, gives id 5001 and
        // prevEventId 0.
        val lastStateId = eventState.lastState
            ?.stateId ?: eventState.idGenerator.randomLazy.value.nextInt(from = 1000, until = 10000000)

        val currentStateId = lastStateId + 1

        val eventTimeString = eventTimeMillis.toString()

        val eventLastStateId = eventState.lastState?.stateId ?: 0
        val eventLastNavigationStateId = eventState.lastNavState?.stateId ?: 0
        val eventScreen = statEvent.screen
        val eventAction = statEvent.payload

        // A failing check throws IllegalArgumentException, which generateEvent catches and turns
        // into empty data.
        require(eventAction is SchemeStatSak.TypeAction) {
            "payload must be one of (${
                SchemeStatSak.TypeAction::class.java.simpleName
            })"
        }

        val eventType = SchemeStatSak.EventProductMain.Type.TYPE_ACTION

        val event = SchemeStatSak.EventProductMain(
            id = currentStateId,
            timestamp = eventTimeString,
            screen = eventScreen,
            prevEventId = eventLastStateId,
            prevNavId = eventLastNavigationStateId,
            type = eventType,
            typeAction = eventAction
        )

        // State advances before serialization, so even if toJson throws, the next event still
        // chains from this id.
        eventState.lastState = EventState.State(stateId = event.id, timestamp = event.timestamp)

        val serializedEvent = gsonLazy.value.toJson(event)

        return EventData(serializedEvent, Platform("SAK"))
    }
}
