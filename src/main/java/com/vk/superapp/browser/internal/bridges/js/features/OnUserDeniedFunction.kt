/*
 * Runs when the user declines auth by exchange token. It calls ignoreAccessToken(null) on the
 * default superapp API bridge, then reports USER_DENIED for AUTH_BY_EXCHANGE_TOKEN through the
 * delegate's bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.bridges.DefaultSuperappApiBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import superapp.SuperappBridgeRegistry

internal class OnUserDeniedFunction(private val delegate: JsAuthByExchangeDelegate) : Function0<Unit> {

    override fun invoke() {
        SuperappBridgeRegistry.getSuperappApi()
        DefaultSuperappApiBridge.ignoreAccessToken(null)
        delegate.bridge.sendEventFailed(
            type = JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN,
            error = VkAppsErrors.Client.USER_DENIED,
        )
    }

}
