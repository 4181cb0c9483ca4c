/*
 * A zero-argument function that reads the wrapped tracking element's value afresh on every
 * invocation.
 */
package com.vk.auth

internal class TrackingElementSignUpGetter(
    val trackingElement: RegistrationTrackingElement
) : () -> Any? {
    override fun invoke(): Any? = trackingElement.value
}
