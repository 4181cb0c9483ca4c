/*
 * Contract that builds EventData from a stat event, its state and a long delay.
 */
package com.vk.stat.utils;

import com.vk.stat.model.StatEvent;

public interface EventGenerator {
    EventData generateEvent(long delay, StatEvent event, EventState state);
}
