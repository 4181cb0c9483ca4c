/*
 * Adapts a no-argument callback to a function taking a list, which it ignores.
 */
package com.vk.auth.verification.otp.method_selector.libverify

internal class MethodsLoadedListener(
    private val onComplete: () -> Unit
) : (List<*>) -> Unit {

    override fun invoke(it: List<*>) {
        onComplete()
    }
}
