/*
 * Holds one static bus that is shared by all code that posts or listens for these events.
 */
package com.vk.superapp.browser.utils;

import com.vk.rx.RxBus;

public final class VkUiRxEventKt {
    public static final RxBus<VkUiRxEvent> eventBus = new RxBus<>();
}
