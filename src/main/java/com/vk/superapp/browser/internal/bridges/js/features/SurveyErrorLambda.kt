/*
 * Sends a survey Throwable as a failed event for the method type given at construction.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType

internal class SurveyErrorLambda(val delegate: JsSurveyDelegate, val type: JsApiMethodType) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) = delegate.bridge.sendEventFailed(type, error)

}
