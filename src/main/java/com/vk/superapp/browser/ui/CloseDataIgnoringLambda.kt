/*
 * A shared callback that accepts close data and does nothing with it.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData

internal class CloseDataIgnoringLambda : (VkUiCloseData) -> Unit {
    override fun invoke(data: VkUiCloseData) = Unit
    companion object {
        /**
         * Holds no state, so one shared instance is enough.
         */
        val INSTANCE = CloseDataIgnoringLambda()
    }
}
