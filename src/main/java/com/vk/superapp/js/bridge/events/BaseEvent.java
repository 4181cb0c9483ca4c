package com.vk.superapp.js.bridge.events;

/**
 * The three event kinds of the JS bridge, joined from the split BaseEvent$Error,
 * BaseEvent$Parameters and BaseEvent$Response files.
 */
public interface BaseEvent {

    /**
     * Marker interface with no members, grouping event error types.
     */
    interface Error {}

    /**
     * Marker interface with no members, grouping event parameter types.
     */
    interface Parameters {}

    interface Response {

        /**
         * Use the returned object; the signature does not require it to be this.
         */
        Response setRequestId(String requestId);
    }
}
