/*
 * A singleton no-argument callback that does nothing, for places needing a () -> Unit.
 */
package com.vk.superapp.browser.ui

object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
