/*
 * Forwards a web app's survey request to the superapp survey API and shows the returned survey
 * through the presenter. Without a presenter, the bridge reports failure at once. The subscription
 * is tied to the presenter's view, so it is disposed together with that view.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.util.DisposableUtils
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import org.json.JSONObject
import superapp.SuperappBridgeRegistry

internal class JsSurveyDelegate(
    bridge: JsVkBrowserBridge,
    private var presenter: VkUiView.Presenter?
) {

    private val bridge: JsVkBrowserCoreBridge = bridge

    fun requestSurveyData(method: JsApiMethodType, params: String?, preload: Boolean) {
        // A local copy lets the nullable var be smart-cast for the rest of the method.
        val presenter = presenter
        if (presenter == null) {
            bridge.sendEventFailed(method)
            return
        }
        // testMode is null when params is null and false when the key is absent; malformed JSON
        // makes the JSONObject constructor throw.
        val testMode = params?.let { JSONObject(it) }?.optBoolean("test_mode", false)
        val disposable = SuperappBridgeRegistry.superappApi.survey.getSurveyData(
            appId = presenter.appId.toInt(),
            requestId = bridge.requestIds[method],
            preload = preload,
            testMode = testMode
        ).subscribe({ survey ->
            presenter.showSurvey(survey)
        }, {
            bridge.sendEventFailed(method, it)
        })
        // The request is cancelled together with the presenter's view
        DisposableUtils.disposeOnDestroyOf(presenter.view, disposable)
    }
}
