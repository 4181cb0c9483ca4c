package com.vk.auth.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.Window
import com.vk.core.util.Screen

/**
 * View helpers of the auth screens.
 */
object AuthUtils {

    /** [dp] density-independent pixels in whole screen pixels. */
    @JvmStatic
    fun dp(dp: Float): Int = Screen.dp(dp)

    /** True when the view has a plain colour background that is light; no view or another background counts as light. */
    @JvmStatic
    fun isBackgroundLight(view: View?): Boolean {
        val color = (view?.background as? ColorDrawable)?.color ?: return true
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return luminance > 0.5
    }

    /** Sets or clears the light navigation bar flag (API 26 and later; a no-op before). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setNavigationBarIsLight(window: Window, isLight: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val decor = window.decorView
        decor.systemUiVisibility = if (isLight) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }
}
