/*
 * Reports success for RECOMMEND_APP to the web page, sending the payload {"result": true}.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import org.json.JSONObject

class RecommendAppSuccessAction(
    private val view: VkBrowserView,
) : () -> Unit {
    override fun invoke() {
        view.browser.sendSuccessEvent(JsApiMethodType.RECOMMEND_APP, JSONObject().put("result", true))
    }
}
