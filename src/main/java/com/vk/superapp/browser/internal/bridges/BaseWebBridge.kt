package com.vk.superapp.browser.internal.bridges

import org.json.JSONObject

/**
 * Base of the bridges between a web page and the app, with the payload helpers they share.
 */
abstract class BaseWebBridge {

    companion object {
        /**
         * The standard reply of a method that succeeded without data: {"result": true}.
         */
        fun createSuccessData(): JSONObject = JSONObject().put("result", true)
    }
}
