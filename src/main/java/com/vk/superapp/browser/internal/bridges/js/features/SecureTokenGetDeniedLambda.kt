/*
 * Answers a SECURE_TOKEN_GET call with a failure carrying the USER_DENIED client error as JSON,
 * sent through the VK Pay delegate's bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

/**
 *  Lambda call if user denied access
 */
internal class SecureTokenGetDeniedLambda(private val delegate: JsVkPayDelegate) : Function0<Unit> {

    override fun invoke() = delegate.bridge.sendEventFailed(
        JsApiMethodType.SECURE_TOKEN_GET,
        VkAppsErrors.Client.USER_DENIED.toJSON()
    )

}
