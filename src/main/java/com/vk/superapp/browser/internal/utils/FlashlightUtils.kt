package com.vk.superapp.browser.internal.utils

/**
 * The flashlight of the device, as the web app's flashlight methods drive it.
 */
object FlashlightUtils {
    /**
     * What switching the flashlight on gave.
     */
    enum class EnableFlashlightResult {
        SUCCESS,
        FAILED,
    }
}
