/*
 * Singleton swipe state whose only listed next state is Idle; getTransitionStates returns the same
 * static set on every call.
 */
package com.vk.core.ui.floating_view.swipes.machine;

import com.vk.superapp.browser.utils.VkUiRxEvent;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class Flinging extends VkUiRxEvent {

    public static final Flinging INSTANCE = new Flinging();

    public Flinging() {
        super(2, 0);
    }

    public static final Set<VkUiRxEvent> transitionStates = SetsKt.setOf(Idle.INSTANCE);

    @Override
    public final Set<VkUiRxEvent> getTransitionStates() {
        return transitionStates;
    }
}
