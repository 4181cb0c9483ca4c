/*
 * Forwards every EventFilter call to one backing filter picked on first use: SakEventFilter when
 * SuperappBrowserCore.isPublic() returns true, VkEventFilter otherwise.
 */
package com.vk.auth.internal

import com.vk.stat.sak.SakEventFilter
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.utils.EventFilter
import com.vk.stat.utils.VkEventFilter
import com.vk.superapp.SuperappBrowserCore

class DefaultEventFilter : EventFilter {

    /**
     * Lazy, so isPublic() is checked at the first call rather than at construction; the choice
     * then stays fixed for this instance.
     */
    private val eventFilter: EventFilter by lazy {
        if (SuperappBrowserCore.isPublic()) {
            SakEventFilter()
        } else {
            VkEventFilter()
        }
    }

    override fun canLogEvents(): Boolean {
        return eventFilter.canLogEvents()
    }

    override fun clear() {
        eventFilter.clear()
    }

    override fun disallowProductEventsSend(): Boolean {
        return eventFilter.disallowProductEventsSend()
    }

    override fun isAvailable(event: SakStatEvent, isNeedForce: Boolean): Boolean {
        return eventFilter.isAvailable(event, isNeedForce)
    }
}
