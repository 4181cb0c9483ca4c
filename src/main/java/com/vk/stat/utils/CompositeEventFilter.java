/*
 * Combines several filters into one. Logging is allowed only when every filter allows it. Product
 * sends are disallowed as soon as any filter disallows them. An event is available when any filter
 * accepts it. Each check stops at the first filter that decides the result.
 */
package com.vk.stat.utils;

import com.vk.stat.sak.model.SakStatEvent;

public final class CompositeEventFilter implements EventFilter {
    /**
     * Held as passed in the varargs call; with zero filters, canLogEvents returns true and the
     * other two checks return false.
     */
    public final EventFilter[] filters;

    public CompositeEventFilter(EventFilter... eventFilterArr) {
        this.filters = eventFilterArr;
    }

    @Override
    public final boolean canLogEvents() {
        EventFilter[] eventFilterArr = this.filters;
        int length = eventFilterArr.length;
        int i = 0;
        while (i < length) {
            // The first filter that refuses ends the loop with false, so later filters are not
            // asked.
            if (!eventFilterArr[i].canLogEvents()) {
                return false;
            }
            i++;
        }
        return true;
    }

    @Override
    public final void clear() {
        // clear is forwarded to every filter in array order, with no early exit.
        for (EventFilter clear : this.filters) {
            clear.clear();
        }
    }

    @Override
    public final boolean disallowProductEventsSend() {
        EventFilter[] eventFilterArr = this.filters;
        int length = eventFilterArr.length;
        int i = 0;
        while (i < length) {
            // The index advances only past filters that allow sending; the first one that
            // disallows returns true at once.
            if (!eventFilterArr[i].disallowProductEventsSend()) {
                i++;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isAvailable(SakStatEvent sakStatEvent, boolean flag) {
        EventFilter[] eventFilterArr = this.filters;
        int length = eventFilterArr.length;
        int i = 0;
        while (i < length) {
            // Example: with filters A rejecting and B accepting, A is asked first, then B returns
            // true, and any filter after B is never consulted.
            if (!eventFilterArr[i].isAvailable(sakStatEvent, flag)) {
                i++;
            } else {
                return true;
            }
        }
        return false;
    }
}
