/*
 * Empty marker interface that bridge event error types can implement.
 */
package com.vk.superapp.js.bridge.events;

public interface BaseEvent$Error {}
