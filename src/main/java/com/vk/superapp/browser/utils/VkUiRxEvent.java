/*
 * Root of the events sent over the shared bus; it holds a class id that decides how an event
 * prints and makes subclasses report their transition states.
 */
package com.vk.superapp.browser.utils;

import java.util.Set;

public abstract class VkUiRxEvent {
    public int classId;

    public abstract Set getTransitionStates();

    public VkUiRxEvent(int i) {
        this.classId = i;
    }

    @Override
    public String toString() {
        // For example, id 2 prints as the simple class name, such as VkUiClipBoxResult, while ids
        // 0 and 3 use Object.toString.
        switch (this.classId) {
            case 2:
                return getClass().getSimpleName();
            default:
                return super.toString();
        }
    }

    /**
     * The second argument is not read.
     */
    public VkUiRxEvent(int id, int ignored) {
        // Only ids 2 and 3 are kept; any other id becomes 0
        this(id == 2 ? 2 : (id == 3 ? 3 : 0));
    }
}
