/*
 * Immutable SAK event holding a screen, an action payload and the store-now flag.
 */
package com.vk.stat.sak.model

import com.vk.stat.model.StatEvent
import com.vk.stat.sak.scheme.SchemeStatSak

data class SakStatEvent private constructor(
    val screen: SchemeStatSak.EventScreen,
    val payload: SchemeStatSak.EventProductMain.Payload,
    val storeImmediately: Boolean
) : StatEvent {

    /**
     * Only TypeAction payloads can be passed from outside; the private primary constructor takes
     * the wider Payload type.
     */
    constructor(
        screen: SchemeStatSak.EventScreen,
        payload: SchemeStatSak.TypeAction,
        storeImmediately: Boolean
    ) : this(screen, payload as SchemeStatSak.EventProductMain.Payload, storeImmediately)

    /**
     * Every SAK event uses the main event state.
     */
    override fun getUseMainState(): Boolean = true

    override fun toString(): String =
        "SakStatEvent(screen=$screen, event=$payload, storeImmediately=$storeImmediately)"
}
