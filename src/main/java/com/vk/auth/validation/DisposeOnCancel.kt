/*
 * Zero-argument callback that disposes its wrapped phone-validation disposable when invoked.
 */
package com.vk.auth.validation

internal class DisposeOnCancel(
    private val disposable: VkPhoneValidationManager.VkPhoneValidationDisposableImpl
) : () -> Unit {
    override fun invoke() {
        disposable.dispose()
    }
}
