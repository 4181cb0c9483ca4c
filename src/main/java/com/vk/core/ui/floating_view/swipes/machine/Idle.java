/*
 * Singleton swipe state that lists only Dragging as its next state, so a swipe must drag before it
 * can fling or reset.
 */
package com.vk.core.ui.floating_view.swipes.machine;

import com.vk.superapp.browser.utils.VkUiRxEvent;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class Idle extends VkUiRxEvent {

    public static final Idle INSTANCE = new Idle();

    public Idle() {
        super(2, 0);
    }

    public static final Set<VkUiRxEvent> transitionStates = SetsKt.setOf(Dragging.INSTANCE);

    @Override
    public final Set<VkUiRxEvent> getTransitionStates() {
        return transitionStates;
    }
}
