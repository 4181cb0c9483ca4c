/*
 * Function object that closes the browser activity by calling finish, whatever close data it
 * receives.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData

internal class BrowserActivityCloseFunction(
    private val activity: VkBrowserActivity
) : (VkUiCloseData) -> Unit {
    override fun invoke(data: VkUiCloseData) {
        activity.finish()
    }
}
