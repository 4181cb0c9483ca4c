/*
 * Asks each generator in the given order and returns the first result whose data is not empty;
 * when no generator produces data, it returns empty data tagged with the NO_PLATFORM platform.
 */
package com.vk.stat.utils

import com.vk.stat.model.StatEvent

class CompositeEventGenerator(private vararg val generators: EventGenerator) : EventGenerator {

    override fun generateEvent(timestamp: Long, event: StatEvent, state: EventState): EventData {
        for (generator in generators) {
            val eventData = generator.generateEvent(timestamp, event, state)
            if (eventData.data.isNotEmpty()) {
                return eventData
            }
        }
        return EventData("", Platform("NO_PLATFORM"))
    }

}
