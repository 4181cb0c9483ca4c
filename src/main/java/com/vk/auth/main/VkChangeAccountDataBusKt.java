/*
 * Holds one static RxBus that carries VkAccountDataChanged events, shared by every class that
 * reads this field.
 */
package com.vk.auth.main;

import com.vk.rx.RxBus;

public final class VkChangeAccountDataBusKt {
    public static final RxBus<VkAccountDataChanged> accountDataBus = new RxBus<>();
}
