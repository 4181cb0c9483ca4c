/*
 * Marks the app as added to the profile in the cached app, if one is loaded, and in the app-info
 * handler; both arguments go unused.
 */
package com.vk.superapp.browser.ui

class AddedToProfileAction(private val browserView: VkBrowserView) : (String, Int) -> Unit {
    override fun invoke(key: String, roundIcon: Int) {
        browserView.appHolder.optionalApp()?.isAddedToProfile = true
        browserView.appInfoUpdateHandler.setAddedToProfile(true)
    }
}
