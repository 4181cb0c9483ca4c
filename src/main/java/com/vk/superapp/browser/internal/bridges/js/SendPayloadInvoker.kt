package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.delegates.VkUiView

/**
 * Sends a payload for the given request id to the presenter's view, tagged with the presenter's
 * app id; it holds the presenter itself rather than reaching it through a bridge.
 */
internal class SendPayloadInvoker(
    private val presenter: VkUiView.Presenter,
    private val id: Long,
    private val payload: String
) : () -> Unit {

    override fun invoke() {
        presenter.view.sendPayload(
            appId = presenter.appId,
            requestId = id,
            payload = payload
        )
    }
}
