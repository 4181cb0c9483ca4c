/*
 * A singleton no-argument handler that does nothing, for places needing a () -> Unit.
 */
package com.vk.superapp.browser.ui

object EmptyHandler : () -> Unit {
    override fun invoke() = Unit
}
