/*
 * Declares one method that takes a request id and returns a response object.
 */
package com.vk.superapp.js.bridge.events;

public interface BaseEvent$Response {

    BaseEvent$Response setRequestId(String requestId);
}
