/*
 * Reports success for SHOW_LEADER_BOARD_BOX to the web page, with the view's getSuccessResult() as
 * the event data.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType

class LeaderBoardSuccessAction(
    private val view: VkBrowserView,
) : () -> Unit {
    override fun invoke() {
        view.browser.sendSuccessEvent(JsApiMethodType.SHOW_LEADER_BOARD_BOX, view.getSuccessResult())
    }
}
