/*
 * Toggles the light-appearance system UI flags of the status and navigation bars. Each method
 * returns whether anything actually changed, so callers can skip relayout. Turning light
 * appearance on also clears that bar's translucent window flag and adds
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Turning it off only clears the system UI flag and leaves
 * window flags as they are.
 */
package com.vk.superapp.browser.internal.utils.statusbar

import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import androidx.annotation.RequiresApi

internal object WindowFlags {

    /**
     * Writes back only when the bits differ. For example, if the bit is already set and set is
     * true, OR leaves the value equal, so nothing is written and false is returned.
     */
    @RequiresApi(23)
    fun setSystemUiFlag(
        view: View,
        flag: Int,
        set: Boolean
    ): Boolean {
        var systemUiVisibility = view.systemUiVisibility
        systemUiVisibility = if (set) systemUiVisibility or flag else systemUiVisibility and flag.inv()
        val currentFlags = view.systemUiVisibility
        if (currentFlags != systemUiVisibility) {
            view.systemUiVisibility = systemUiVisibility
            return true
        }

        return false
    }

    @RequiresApi(23)
    fun setAppearanceLightNavigationBars(window: Window, isLight: Boolean): Boolean {
        var result = false

        when {

            isLight -> {
                // Infix 'and' binds tighter than '!=', so this tests (flags and
                // FLAG_TRANSLUCENT_NAVIGATION) != 0.
                if (window.attributes.flags and FLAG_TRANSLUCENT_NAVIGATION != 0) {
                    window.clearFlags(FLAG_TRANSLUCENT_NAVIGATION)
                    result = true
                }
                if (window.attributes.flags and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS == 0) {
                    window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    result = true
                }
                // setSystemUiFlag sits before '|| result' so it still runs after an earlier step
                // already set result to true.
                result = setSystemUiFlag(window.decorView, SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, true) || result
            }

            else -> {
                result = setSystemUiFlag(window.decorView, SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, false) || result
            }

        }

        return result
    }

    /**
     * Same steps as the navigation variant, using the status bar's translucent and light flags.
     */
    @RequiresApi(23)
    fun setAppearanceLightStatusBars(window: Window, isLight: Boolean): Boolean {
        var result = false

        when {

            isLight -> {
                if (window.attributes.flags and FLAG_TRANSLUCENT_STATUS != 0) {
                    window.clearFlags(FLAG_TRANSLUCENT_STATUS)
                    result = true
                }
                if (window.attributes.flags and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS == 0) {
                    window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    result = true
                }
                result = setSystemUiFlag(window.decorView, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true) || result
            }

            else -> {
                result = setSystemUiFlag(window.decorView, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false) || result
            }

        }

        return result
    }
}
