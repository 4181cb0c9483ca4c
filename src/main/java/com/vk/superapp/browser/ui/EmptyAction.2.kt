package com.vk.superapp.browser.ui

/**
 * No-op action for places that require a non-null () -> Unit callback.
 */
object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
