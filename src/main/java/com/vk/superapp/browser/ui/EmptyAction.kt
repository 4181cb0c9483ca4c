package com.vk.superapp.browser.ui

/**
 * A singleton callback that does nothing, so one instance can be shared.
 * No-op action for places that require a non-null () -> Unit callback.
 */
object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
