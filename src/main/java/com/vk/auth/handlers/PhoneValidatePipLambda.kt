/*
 * Implements a one-argument callback. Its classId picks the branch: 0 only casts the value to
 * VkAuthValidatePhoneResult, and any other id casts it to VkSnackbar and calls onEnterPipMode on
 * target.
 */
package com.vk.auth.handlers

import com.vk.core.snackbar.VkSnackbar
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.browser.ui.VkBrowserView

/**
 * Shared one-argument callback; [classId] selects the behaviour.
 */
class PhoneValidatePipLambda(
    val target: Any?,
    val classId: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                value as VkAuthValidatePhoneResult
            }
            else -> {
                // The cast below throws unless target is a non-null VkBrowserView.
                value as VkSnackbar
                (target as VkBrowserView).onEnterPipMode()
            }
        }
    }
}
