/*
 * Sends each sensor value to the page: the delegate's jsonMapper turns it into JSON, and the
 * bridge sends it at once as the delegate's event.
 */
package com.vk.superapp.browser.internal.bridges.js.features

internal class EventForwarder<D : Any>(val delegate: JsSensorDelegate<D>) : (D) -> Unit {

    override fun invoke(data: D) {
        val json = delegate.jsonMapper(data)
        delegate.bridge.sendEventInstantly(delegate.event, json)
    }
}
