/*
 * Method event that carries the names of granted permissions under a caller-supplied event id and
 * reports no transition states.
 */
package com.vk.superapp.browser.utils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class VkUiPermissionGranted extends VkUiRxMethodEvent {
    public final List<String> permissions;

    public VkUiPermissionGranted(long eventId, List<String> permissions) {
        super(eventId);
        // The caller's list reference is kept as given, so later changes to that list show through
        // here.
        this.permissions = permissions;
    }

    @Override
    public final Set getTransitionStates() {
        return Collections.emptySet();
    }
}
