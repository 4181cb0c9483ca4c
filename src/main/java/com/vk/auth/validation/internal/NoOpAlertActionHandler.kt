/*
 * Accepts an alert action and ignores it, for callers needing a handler.
 */
package com.vk.auth.validation.internal

import com.vk.superapp.bridges.dto.VkAlertData

object NoOpAlertActionHandler : (VkAlertData.Action) -> Unit {

    override fun invoke(action: VkAlertData.Action) {
        // Do nothing
    }
}
