package com.vk.stat.model;

/**
 * Marker interface with no members. Implementations are what EventGenerator turns into EventData.
 */
public interface StatEvent {
}
