package com.vk.superapp.js.bridge.handlers

/**
 * Отправляет событие в js через handlers.
 */
internal class SendJavascriptEventRunnable(
    private val handlers: JsBaseHandlers,
    private val json: String
) : Runnable {
    /**
     * Captures the JSON up front so the send can run later, wherever this Runnable is executed.
     */
    override fun run() {
        handlers.sendJavascriptEvent(json)
    }
}
