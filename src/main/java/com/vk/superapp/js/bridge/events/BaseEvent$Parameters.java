/*
 * Empty marker interface that bridge event parameter types can implement.
 */
package com.vk.superapp.js.bridge.events;

public interface BaseEvent$Parameters {}
