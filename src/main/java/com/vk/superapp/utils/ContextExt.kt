/*
 * Returns a context whose theme resolves the accent attribute: the receiver itself when its theme
 * already does, otherwise a wrapper using the theme from the internal UI bridge, or a fixed light
 * style if anything along the way throws.
 */
package com.vk.superapp.utils

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import com.vk.superapp.bridges.internal.DefaultSuperappInternalUiBridge
import com.vk.superapp.ext.themeValue
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

internal fun Context.styledSak(): Context {
    val theme = try {
        val theme = theme
        val resolved = theme.resolveAttribute(R.attr.vk_accent, themeValue, true)

        if (resolved) {
            this
        } else {
            ContextThemeWrapper(
                this, (SuperappBridgeRegistry.superappInternalUi as DefaultSuperappInternalUiBridge)
                    .getSakTheme(
                        SuperappBridgeRegistry.superappUi
                    )
            )
        }
    } catch (ignored: Throwable) {
        // Any throwable lands here, including a failed cast of the bridge to its default
        // implementation.
        ContextThemeWrapper(this, R.style.VkSuperappkit_Light)
    }
    return theme
}
