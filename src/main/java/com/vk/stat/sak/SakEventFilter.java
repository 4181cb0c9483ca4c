/*
 * Event filter that always permits logging and never blocks product events. It admits only events
 * whose payload is a TypeAction.
 */
package com.vk.stat.sak;

import android.util.Log;

import com.vk.stat.sak.model.SakStatEvent;
import com.vk.stat.sak.scheme.SchemeStatSak;
import com.vk.stat.utils.EventFilter;

public final class SakEventFilter implements EventFilter {
    @Override
    public final boolean canLogEvents() {
        return true;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final boolean disallowProductEventsSend() {
        return false;
    }

    @Override
    public final boolean isAvailable(SakStatEvent sakStatEvent, boolean flag) {
        if (sakStatEvent.getPayload() instanceof SchemeStatSak.TypeAction) {
            return true;
        }
        // Any other payload, including a null one, fails the instanceof check and is rejected with
        // a warning that prints the event.
        Log.w("Stat", "Trying to send not allowed event " + sakStatEvent);
        return false;
    }
}
