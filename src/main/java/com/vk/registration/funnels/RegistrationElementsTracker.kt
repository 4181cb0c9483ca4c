/*
 * Keeps a process-wide map of when each registration element was first and last interacted with,
 * which collectInfo reads. An element's first interaction may also emit a funnel event.
 */
package com.vk.registration.funnels

import com.vk.stat.Stat
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.time.DefaultTimeProvider
import java.io.Serializable

internal object RegistrationElementsTracker : ElementsTracker {

    internal val interactionTimes = HashMap<TrackingElement, InteractionTime>()

    private val timeProvider: DefaultTimeProvider = Stat.settings?.timeProvider ?: DefaultTimeProvider()

    override fun trackInteraction(
        trackingElement: TrackingElement.Registration,
        type: SchemeStatSak.TypeRegistrationItem.EventType?
    ) {
        var send = false
        val existInteractionTime = interactionTimes[trackingElement]
        if (existInteractionTime == null) {
            send = true
        }
        val now = System.currentTimeMillis()
        interactionTimes[trackingElement] = existInteractionTime?.let { InteractionTime(it.firstTime, now) } ?: InteractionTime(now, now)

        // Sent only on an element's first interaction and only when a type is given; later calls
        // just move lastTime forward.
        if (send && type != null) {
            RegistrationFunnelsTracker.event(type)
        }
    }

    data class InteractionTime(
        val firstTime: Long,
        val lastTime: Long
    ) : Serializable {
        constructor() : this(0, 0)
    }
}
