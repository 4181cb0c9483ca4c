/*
 * Reports success for `FLASH_SET_LEVEL` to the web app. It always sends `{"result": true}`, so
 * callers should invoke it only after the level was actually set.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType

import org.json.JSONObject

class FlashSetLevelSuccessAction(private val browserView: VkBrowserView) : () -> Unit {
    override fun invoke() {
        val result = JSONObject().put("result", true)
        browserView.browser.sendSuccessEvent(JsApiMethodType.FLASH_SET_LEVEL, result)
    }
}
