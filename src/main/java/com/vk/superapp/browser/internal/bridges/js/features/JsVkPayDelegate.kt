package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.navigation.ActivityResulter
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge

/**
 * VK Pay methods of the bridge (the secure token behind a biometric prompt); their results go
 * back through bridge.
 */
internal class JsVkPayDelegate(val bridge: JsVkBrowserCoreBridge) {

    /**
     * Gets the result of the add-card screen; registered with the view while that screen is open.
     */
    interface AddCardResultCallback : ActivityResulter
}
