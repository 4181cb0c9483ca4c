/*
 * Successful counterpart of the failed clip event: it takes the same clip id and request id, sets
 * failed to false and keeps no failure info.
 */
package com.vk.superapp.browser.utils;

import java.util.Collections;
import java.util.Set;

public final class VkUiClipBoxResult extends VkUiRxClipEvent {
    public VkUiClipBoxResult(long clipId, String requestId) {
        super(clipId, requestId, false);
    }

    @Override
    public final Set getTransitionStates() {
        return Collections.emptySet();
    }
}
