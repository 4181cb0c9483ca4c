/*
 * Routes a flashlight enable result to one of two optional callbacks.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.utils.FlashlightUtils

class VkBrowserViewFlashlightResultHandler(
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?
) : (FlashlightUtils.EnableFlashlightResult?) -> Unit {
    override fun invoke(result: FlashlightUtils.EnableFlashlightResult?) {
        // FAILED runs onFailure and SUCCESS runs onSuccess. A null result, any other value, or a
        // missing callback does nothing.
        when (result) {
            FlashlightUtils.EnableFlashlightResult.FAILED -> onFailure?.invoke()
            FlashlightUtils.EnableFlashlightResult.SUCCESS -> onSuccess?.invoke()
            else -> Unit
        }
    }
}
