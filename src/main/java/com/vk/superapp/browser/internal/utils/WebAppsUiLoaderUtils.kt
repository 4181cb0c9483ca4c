/*
 * Works out a web app's loading-screen background color and returns null when no source supplies
 * one.
 */
package com.vk.superapp.browser.internal.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import app.util.ColorSchemes
import com.vk.api.sdk.okhttp.RequestTag
import com.vk.superapp.api.dto.app.WebApiApplication

object WebAppsUiLoaderUtils {

    // Splash screen color first, then the app's own color, then a preset matched by app.
    @JvmStatic
    @ColorInt
    fun getBackgroundColor(app: WebApiApplication): Int? {
        // A blank splash color string is skipped, not parsed; a non-blank malformed one makes
        // Color.parseColor throw IllegalArgumentException.
        return app.splashScreen?.backgroundColor?.takeIf { it.isNotBlank() }?.let { Color.parseColor(it) }
            ?: app.colorOverride
            ?: ColorSchemes.colors
                .takeIf { colors -> colors.any { RequestTag.sakdfxr(it) == app.appHash } }
                ?.firstOrNull { RequestTag.sakdfxr(it) == app.appHash }
                ?.let {
                    when (it) {
                        1 -> 0xFF29CD90.toInt()
                        2 -> 0xFFFF6666.toInt()
                        3 -> Color.WHITE
                        else -> throw NullPointerException()
                    }
                }
    }
}
