/*
 * Base for method events: subclasses choose an event id, while the request id is fixed to a
 * constant and the method type is left null.
 */
package com.vk.superapp.browser.utils;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

public abstract class VkUiRxMethodEvent extends VkUiRxEvent {
    public final long eventId;
    public final JsApiMethodType methodType;
    public final String requestId;

    public VkUiRxMethodEvent(long eventId) {
        // classId becomes 0 here, so these events print in Object's default form.
        super(0, 0);
        this.eventId = eventId;
        this.requestId = "";
        this.methodType = null;
    }

    public String getRequestId() {
        return this.requestId;
    }
}
