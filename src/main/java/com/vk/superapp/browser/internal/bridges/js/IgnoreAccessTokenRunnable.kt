/*
 * When run, calls DefaultSuperappApiBridge.ignoreAccessToken with a null argument, inside a with
 * block on the registry's superappApi.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.bridges.DefaultSuperappApiBridge
import superapp.SuperappBridgeRegistry

internal class IgnoreAccessTokenRunnable : Runnable {
    override fun run() {
        with(SuperappBridgeRegistry.superappApi) {
            DefaultSuperappApiBridge.ignoreAccessToken(null)
        }
    }
}
