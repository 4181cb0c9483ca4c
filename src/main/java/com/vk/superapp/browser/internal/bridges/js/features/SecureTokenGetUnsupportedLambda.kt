/*
 * Fails a SECURE_TOKEN_GET call with the UNSUPPORTED_PLATFORM client error, converted to JSON and
 * sent through the VK Pay delegate's bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

/**
 *  Lambda call if platform is unsupported
 */
internal class SecureTokenGetUnsupportedLambda(private val delegate: JsVkPayDelegate) : Function0<Unit> {

    override fun invoke() = delegate.bridge.sendEventFailed(
        JsApiMethodType.SECURE_TOKEN_GET,
        VkAppsErrors.Client.UNSUPPORTED_PLATFORM.toJSON()
    )

}
