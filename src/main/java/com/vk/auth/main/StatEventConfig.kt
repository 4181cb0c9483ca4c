/*
 * Bundles the platform label, event sender and event filter used for statistics. The public
 * constructor fixes the platform string and accepts only SakEventSender and DefaultEventFilter,
 * and DEFAULT builds fresh instances of both.
 */
package com.vk.auth.main

import com.vk.auth.internal.DefaultEventFilter
import com.vk.stat.send.EventSender
import com.vk.stat.utils.EventFilter

data class StatEventConfig private constructor(
    val eventPlatform: String,
    val eventSender: EventSender,
    val eventFilter: EventFilter
) {
    constructor(
        eventSender: SakEventSender,
        eventFilter: DefaultEventFilter
    ) : this("VK", eventSender, eventFilter)

    companion object {
        @JvmField
        val DEFAULT = StatEventConfig(
            eventSender = SakEventSender(),
            eventFilter = DefaultEventFilter()
        )
    }
}
