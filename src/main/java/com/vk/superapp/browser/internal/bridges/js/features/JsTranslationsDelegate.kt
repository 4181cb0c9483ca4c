/*
 * Turns translation results and errors into bridge events for the TRANSLATE method. Both nested
 * handlers implement Kotlin function types, so each can be used wherever a plain callback of that
 * type is expected. They reach the delegate's private bridge, which is visible to nested classes.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.api.generated.translations.dto.TranslationsTranslateResponseDto
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.typography.toJSONArray
import org.json.JSONObject

internal class JsTranslationsDelegate(
    private val bridge: JsVkBrowserBridge
) {

    class TranslateErrorHandler(private val delegate: JsTranslationsDelegate) :
        (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            delegate.bridge.sendEventFailed(JsApiMethodType.TRANSLATE, error)
        }
    }

    class TranslateSuccessHandler(private val delegate: JsTranslationsDelegate) :
        (TranslationsTranslateResponseDto) -> Unit {
        override fun invoke(response: TranslationsTranslateResponseDto) {
            val translate = JSONObject().apply {
                // When texts is null, JSONObject.put with a null value removes the key, so the
                // event then carries no texts field.
                put("texts", response.texts?.toJSONArray())
                put("source_lang", response.sourceLang)
            }
            delegate.bridge.sendEventSuccess(JsApiMethodType.TRANSLATE, null, translate)
        }
    }
}
