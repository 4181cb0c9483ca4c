/*
 * Clip event that marks a failed upload: it passes failed as true to the base and keeps the upload
 * failure as general failure info.
 */
package com.vk.superapp.browser.utils;

import java.util.Collections;
import java.util.Set;

public final class VkUiClipBoxFailed extends VkUiRxClipEvent {
    public final VkUiFailureInfo failureInfo;

    public VkUiClipBoxFailed(long clipId, String requestId, VkUiUploadFailure vkUiUploadFailure) {
        super(clipId, requestId, true);
        // An upload failure is stored under the broader failure info type.
        this.failureInfo = vkUiUploadFailure;
    }

    @Override
    public final Set getTransitionStates() {
        return Collections.emptySet();
    }
}
