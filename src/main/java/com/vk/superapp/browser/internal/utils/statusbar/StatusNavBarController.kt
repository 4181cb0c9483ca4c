/*
 * Declares a controller for status and navigation bar appearance. A config can be applied as the
 * default or as a temporary override, and one optional listener hears each change. The companion's
 * toColor turns colour strings into ints for Color.parseColor.
 */
package com.vk.superapp.browser.internal.utils.statusbar

import android.graphics.Color
import androidx.annotation.UiThread
import com.vk.superapp.browser.internal.data.StatusNavBarConfig

interface StatusNavBarController {

    val supportsTransparentStatusBar: Boolean

    fun setListener(listener: OnChangeListener?)

    @UiThread
    fun changeConfig(config: StatusNavBarConfig, isDefault: Boolean)

    @UiThread
    fun changeStatusBarStyle(style: String)

    @UiThread
    fun changeNavigationBarColor(color: Int)

    @UiThread
    fun hasTemporaryConfig(): Boolean

    @UiThread
    fun reapplyConfig()

    interface OnChangeListener {
        fun onConfigChanged(newConfig: StatusNavBarConfig, isDefault: Boolean)
    }

    companion object {

        /**
         * A '#' prefix sets hasAlpha. Examples: "#abc" is isShort and becomes "#AABBCC". "abcd" is
         * isShortNoAlpha and becomes "#AABBCCDD". Any other length is only upper-cased, so
         * "ff0000" reaches parseColor without a '#'. An empty string throws at string[0].
         */
        internal fun toColor(string: String): Int {
            val hasAlpha = string[0] == '#'

            val isShort = hasAlpha && (string.length == 4 || string.length == 5)
            val isShortNoAlpha = !hasAlpha && (string.length == 3 || string.length == 4)

            val preparedString = when {
                // Short forms get every digit doubled and a leading '#'
                isShort || isShortNoAlpha -> {
                    buildString {
                        // The index starts at 1 when '#' is present, so the '#' itself is not
                        // doubled.
                        for (index in (if (hasAlpha) 1 else 0) until string.length) {
                            append(string[index])
                            append(string[index])
                        }
                    }.let { "#$it" }.uppercase()
                }

                else -> {
                    string.uppercase()
                }
            }
            return Color.parseColor(preparedString)
        }
    }
}
