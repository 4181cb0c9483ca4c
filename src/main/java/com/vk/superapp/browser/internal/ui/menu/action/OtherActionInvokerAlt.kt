/*
 * Invoking it reports the stored action to the menu's handler through onOtherActionClicked.
 */
package com.vk.superapp.browser.internal.ui.menu.action

class OtherActionInvokerAlt(private val menu: VkBrowserActionMenu, private val action: OtherAction) : Function0<Unit> {
    override fun invoke() {
        menu.actionHandler.onOtherActionClicked(action)
    }
}
