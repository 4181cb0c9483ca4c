/*
 * Declares the two sinks handlers use to send JSON to JavaScript: events and errors.
 */
package com.vk.superapp.js.bridge.handlers

internal interface JsBaseHandlers {
    fun sendJavascriptEvent(json: String)

    fun sendError(json: String)
}
