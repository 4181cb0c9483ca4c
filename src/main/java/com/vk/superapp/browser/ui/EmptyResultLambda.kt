/*
 * A shared no-argument callback that does nothing.
 */
package com.vk.superapp.browser.ui

class EmptyResultLambda : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val INSTANCE = EmptyResultLambda()
    }
}
