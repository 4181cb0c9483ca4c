/*
 * View callback that disposes the wrapped phone-validation disposable and ignores which view
 * triggered it.
 */
package com.vk.auth.validation

import android.view.View

internal class DisposeOnViewClick(
    private val disposable: VkPhoneValidationManager.VkPhoneValidationDisposableImpl
) : (View) -> Unit {
    override fun invoke(view: View) {
        disposable.dispose()
    }
}
