/*
 * Holds a single static RxBus that carries VkChangePhoneResult values between whatever code posts
 * and observes them.
 */
package com.vk.superapp.browser.internal.ui.changephone;

import com.vk.rx.RxBus;

public final class VkChangePhoneEventBusKt {

    public static final RxBus<VkChangePhoneResult> eventBus = new RxBus<VkChangePhoneResult>();
}
