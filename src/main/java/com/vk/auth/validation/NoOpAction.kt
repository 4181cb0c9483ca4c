/*
 * Shared zero-argument callback whose invocation has no effect at all.
 */
package com.vk.auth.validation

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
