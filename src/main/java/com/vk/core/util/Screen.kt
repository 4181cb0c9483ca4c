/*
 * Converts dp sizes to pixels with the system display density, and sets or clears an activity's
 * keep-screen-on window flag.
 */
package com.vk.core.util

import android.app.Activity
import android.content.res.Resources
import android.view.WindowManager

object Screen {
    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpFloat(dp: Float): Float = dp * density

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, which gives 26.
     */
    @JvmStatic
    fun dp(dp: Float): Int = Math.round(dpFloat(dp))

    @JvmStatic
    fun dp(dp: Int): Int = dp(dp.toFloat())

    @JvmStatic
    fun setKeepScreenOn(activity: Activity, keepOn: Boolean) {
        if (keepOn) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
