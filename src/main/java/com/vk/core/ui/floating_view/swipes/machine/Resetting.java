/*
 * Singleton swipe state that, like Flinging, lists only Idle as its next state, so a reset ends
 * before any new drag.
 */
package com.vk.core.ui.floating_view.swipes.machine;

import com.vk.superapp.browser.utils.VkUiRxEvent;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class Resetting extends VkUiRxEvent {

    public static final Resetting INSTANCE = new Resetting();

    public Resetting() {
        super(2, 0);
    }

    public static final Set<VkUiRxEvent> transitionStates = SetsKt.setOf(Idle.INSTANCE);

    @Override
    public final Set<VkUiRxEvent> getTransitionStates() {
        return transitionStates;
    }
}
