/*
 * Contract for the checks that gate stat logging and sending, plus a clear hook.
 */
package com.vk.stat.utils;

import com.vk.stat.sak.model.SakStatEvent;

public interface EventFilter {
    boolean canLogEvents();
    void clear();
    boolean disallowProductEventsSend();
    boolean isAvailable(SakStatEvent event, boolean flag);
}
