/*
 * Disposes and clears the delegate's stream without any reply to the page, and does nothing if no
 * stream is running.
 */
package com.vk.superapp.browser.internal.bridges.js.features

internal class StopObservingAction(private val delegate: JsSensorDelegate<*>) : () -> Unit {

    override fun invoke() {
        delegate.subscriber?.dispose()
        delegate.subscriber = null
    }
}
