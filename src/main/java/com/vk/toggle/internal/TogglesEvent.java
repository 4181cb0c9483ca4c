/*
 * Base type for toggle events. SyncCompleted is one shared instance, so it can be compared by
 * identity.
 */
package com.vk.toggle.internal;

public abstract class TogglesEvent {

    public static final class SyncCompleted extends TogglesEvent {
        public static final SyncCompleted INSTANCE = new SyncCompleted();
    }
}
