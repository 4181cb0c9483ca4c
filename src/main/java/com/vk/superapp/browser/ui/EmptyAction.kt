package com.vk.superapp.browser.ui

/**
 * A singleton callback that does nothing, so one instance can be shared.
 */
object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
