/*
 * Method event with no payload and event id 0; its request id getter returns null instead of the
 * base field, and it reports no transition states.
 */
package com.vk.superapp.browser.utils;

import java.util.Collections;
import java.util.Set;

public final class VkUiStoryBoxFinish extends VkUiRxMethodEvent {
    @Override
    public final String getRequestId() {
        return null;
    }

    protected VkUiStoryBoxFinish() {
        super(0L);
    }

    @Override
    public final Set getTransitionStates() {
        return Collections.emptySet();
    }
}
