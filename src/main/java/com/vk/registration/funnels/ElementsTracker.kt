/*
 * Contract for recording interaction with a registration element, optionally reporting an event
 * type.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

interface ElementsTracker {

    fun trackInteraction(
        trackingElement: TrackingElement.Registration,
        type: SchemeStatSak.TypeRegistrationItem.EventType? = null
    )
}
