/*
 * Two event types report a system sharing attempt: intent sent, or intent failed.
 */
package com.vk.superapp.browser.internal.utils.share;

public abstract class SystemSharingRxEvent {
    
    public static final class SharingIntentSent extends SystemSharingRxEvent {

    }

    public static final class SharingIntentFail extends SystemSharingRxEvent {

    }
}
