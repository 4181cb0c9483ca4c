/*
 * Maps web-app style names onto vibration patterns and plays them. A caller first resolves a
 * pattern with one of the two lookup methods, which return null for unknown names. It then passes
 * that pattern to vibrate, which reports success or a specific failure back through the bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.utils.VibrationUtils
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class JsVibrationDelegate(
    private val bridge: JsVkBrowserBridge,
) {
    private val vibration = VibrationUtils()

    fun vibrate(method: JsApiMethodType, pattern: VibrationUtils.VibrationPattern, force: Boolean) {
        val context = bridge.context

        // Without an Android context nothing can vibrate, so this case is reported as an unknown
        // error.
        if (context == null) {
            bridge.sendEventFailed(method, VkAppsErrors.Client.UNKNOWN_ERROR)
            return
        }
        val hasVibration = vibration.vibrate(context, pattern, force)
        // A false result is reported to the web app as an unsupported platform, not as an unknown
        // error.
        if (hasVibration) {
            bridge.sendEventSuccess(method, null, JSONObject().put("result", true))
        } else {
            bridge.sendEventFailed(method, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Light" or " light" yields null.
     */
    fun vibrationPatternByHapticStyle(style: String): VibrationUtils.VibrationPattern? {
        return when (style) {
            "light" -> VibrationUtils.VibrationPattern.Light
            "medium" -> VibrationUtils.VibrationPattern.Medium
            "heavy" -> VibrationUtils.VibrationPattern.Heavy
            else -> null
        }
    }

    fun vibrationPatternByNotificationType(notificationType: String): VibrationUtils.VibrationPattern? {
        return when (notificationType) {
            "success" -> VibrationUtils.VibrationPattern.Success
            "warning" -> VibrationUtils.VibrationPattern.Warning
            "error" -> VibrationUtils.VibrationPattern.Error
            else -> null
        }
    }
}
