/*
 * Singleton swipe state whose getTransitionStates returns Resetting, Flinging and Dragging itself,
 * so from here a drag can continue, reset or fling.
 */
package com.vk.core.ui.floating_view.swipes.machine;

import com.vk.superapp.browser.utils.VkUiRxEvent;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class Dragging extends VkUiRxEvent {

    public static final Dragging INSTANCE = new Dragging();

    public Dragging() {
        super(2, 0);
    }

    public static final Set<VkUiRxEvent> transitionStates = SetsKt.setOf(Resetting.INSTANCE, Flinging.INSTANCE, Dragging.INSTANCE);

    @Override
    public final Set<VkUiRxEvent> getTransitionStates() {
        return transitionStates;
    }
}
