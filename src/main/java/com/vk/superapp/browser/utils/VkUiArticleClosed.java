/*
 * Method event with no payload, built with event id 0 and reporting no transition states.
 */
package com.vk.superapp.browser.utils;

import java.util.Collections;
import java.util.Set;

public final class VkUiArticleClosed extends VkUiRxMethodEvent {
    /**
     * The constructor is protected in a final class, so only code in this package can create
     * instances.
     */
    protected VkUiArticleClosed() {
        super(0L);
    }

    @Override
    public final Set getTransitionStates() {
        return Collections.emptySet();
    }
}
