/*
 * Abstract clip event whose subclasses expose a JS API event; the base fields are fixed to clip id
 * 0, no request id and not failed.
 */
package com.vk.superapp.browser.utils;

import com.vk.superapp.browser.internal.bridges.JsApiEvent;

public abstract class VkUiRxClipApiEvent extends VkUiRxClipEvent {
    public abstract JsApiEvent getApiEvent();

    protected VkUiRxClipApiEvent() {
        super(0L, null, false);
    }
}
