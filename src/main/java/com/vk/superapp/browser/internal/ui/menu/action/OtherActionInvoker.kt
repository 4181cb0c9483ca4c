/*
 * Calling it passes the stored action to the menu handler's onOtherActionClicked.
 */
package com.vk.superapp.browser.internal.ui.menu.action

class OtherActionInvoker(private val menu: VkBrowserActionMenu, private val action: OtherAction) : Function0<Unit> {
    override fun invoke() {
        menu.actionHandler.onOtherActionClicked(action)
    }
}
