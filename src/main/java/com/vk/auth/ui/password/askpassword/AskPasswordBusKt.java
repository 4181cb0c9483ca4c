/*
 * Holds one static RxBus that carries AskPasswordEvent values process-wide.
 */
package com.vk.auth.ui.password.askpassword;

import com.vk.rx.RxBus;

public final class AskPasswordBusKt {
    public static final RxBus<AskPasswordEvent> bus = new RxBus<>();
}
