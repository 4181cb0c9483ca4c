/*
 * Base for clip events: it stores the clip id and request id, marks every instance completed, and
 * takes the failure flag from the subclass.
 */
package com.vk.superapp.browser.utils;

public abstract class VkUiRxClipEvent extends VkUiRxEvent {
    public final long clipId;
    public final boolean completed;
    public final boolean failed;
    public final String requestId;

    public VkUiRxClipEvent(long clipId, String requestId, boolean failed) {
        // Passing 0 leaves classId at 0, so toString falls back to Object's default form.
        super(0, 0);
        this.clipId = clipId;
        this.requestId = requestId;
        this.completed = true;
        this.failed = failed;
    }
}
