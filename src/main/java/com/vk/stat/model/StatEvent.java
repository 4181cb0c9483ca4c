package com.vk.stat.model;

/**
 * Marker interface with no members. Implementations are what EventGenerator turns into EventData.
 */
public interface StatEvent {
    /** Whether the event is kept with the main event state rather than the secondary one. */
    boolean getUseMainState();
}
