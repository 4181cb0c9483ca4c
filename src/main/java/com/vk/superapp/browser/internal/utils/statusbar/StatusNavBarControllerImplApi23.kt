/*
 * Applies status and navigation bar configs to the hosting fragment's activity window on API 23+.
 * It keeps a default config and a temporary config: storing a default drops the temporary one, and
 * reapplyConfig replays the temporary one if set, else the default. The window is touched only
 * while the fragment is visible, but configs are stored and the listener notified either way.
 * WindowFlags reports whether flags changed, and only then is layout and insets re-requested.
 */
package com.vk.superapp.browser.internal.utils.statusbar

import android.annotation.TargetApi
import android.os.Build
import androidx.annotation.UiThread
import com.vk.core.apps.BuildInfo
import com.vk.core.util.ColorUtils
import com.vk.superapp.browser.internal.data.StatusNavBarConfig
import com.vk.superapp.browser.ui.VkBrowserFragment

@TargetApi(Build.VERSION_CODES.M)
class StatusNavBarControllerImplApi23(
    private val fragment: VkBrowserFragment
) : StatusNavBarControllerImpl() {

    override val supportsTransparentStatusBar: Boolean
        get() = BuildInfo.buildMode == 1

    @UiThread
    override fun changeConfig(config: StatusNavBarConfig, isDefault: Boolean) {
        when (isDefault) {
            true -> {
                defaultConfig = config
                temporaryConfig = null
            }

            else -> {
                temporaryConfig = config
            }
        }

        val isVisible = fragment.isVisible
        if (isVisible) {
            fragment.activity?.window?.apply {
                var needToUpdate = false
                // Style "light" clears the light-status-bar flag; any other value sets it.
                val isStatusBarDarkForeground = config.statusBarStyle == "light"

                // needToUpdate collects whether any WindowFlags call actually changed a window or
                // system UI flag.
                WindowFlags.setAppearanceLightStatusBars(this, !isStatusBarDarkForeground).let { needToUpdate = needToUpdate || it }

                // A null colour leaves the window's current bar colour untouched.
                config.statusBarColor?.let {
                    statusBarColor = it
                }
                config.navigationBarColor?.let {
                    // Nav icon appearance follows the colour's lightness via ColorUtils.isLight,
                    // so a light colour gets the light-navigation-bar flag.
                    WindowFlags.setAppearanceLightNavigationBars(this, ColorUtils.isLight(it)).let { needToUpdate = needToUpdate || it }
                    navigationBarColor = it
                }

                // Colour assignments alone never trigger this; only flag changes do.
                if (needToUpdate) {
                    decorView?.requestLayout()
                    decorView?.requestApplyInsets()
                }
            }
        }
        // Runs even when the fragment is hidden and the window was not touched.
        listener?.onConfigChanged(config, isDefault)
    }

    /**
     * Changes only the window: no stored config is updated and no listener is notified. A later
     * reapplyConfig can therefore overwrite this colour with the stored config's one.
     */
    override fun changeNavigationBarColor(color: Int) {
        if (fragment.isVisible) {
            fragment.activity?.window?.apply {
                if (WindowFlags.setAppearanceLightNavigationBars(this, ColorUtils.isLight(color))) {
                    decorView?.requestLayout()
                    decorView?.requestApplyInsets()
                }
                navigationBarColor = color
            }
        }
    }

    @UiThread
    override fun changeStatusBarStyle(style: String) {
        // The new default keeps the previous default's colours. With no default, it takes the
        // window's current status bar colour (null without an activity or window) and no
        // navigation colour.
        val config = defaultConfig?.let {
            StatusNavBarConfig(it.statusBarColor, style, it.navigationBarColor)
        } ?: StatusNavBarConfig(
            statusBarColor = fragment.activity?.window?.statusBarColor,
            statusBarStyle = style,
            null
        )
        defaultConfig = config
        // A style change counts as a default change, so any temporary override is discarded.
        temporaryConfig = null
        if (fragment.isVisible) {
            fragment.activity?.window?.apply {
                if (WindowFlags.setAppearanceLightStatusBars(this, style != "light")) {
                    decorView?.requestLayout()
                    decorView?.requestApplyInsets()
                }
            }
        }
        listener?.onConfigChanged(config, true)
    }

    @UiThread
    override fun reapplyConfig() {
        // If neither config is set, nothing is applied and the listener is not called.
        when (val temporary = temporaryConfig) {
            null -> {
                defaultConfig?.let {
                    changeConfig(it, isDefault = true)
                }
            }
            else -> {
                changeConfig(temporary, isDefault = false)
            }
        }
    }

}
