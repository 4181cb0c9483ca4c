/*
 * Returns this inflater when its context's theme resolves the accent attribute, otherwise a clone
 * bound to the context from Context.styledSak().
 */
package com.vk.superapp.utils

import android.view.LayoutInflater
import com.vk.superapp.ext.themeValue
import info.dombezzabot.client.R

internal fun LayoutInflater.styledSak(): LayoutInflater {
    val theme = context.theme
    val resolved = theme.resolveAttribute(R.attr.vk_accent, themeValue, true)

    return if (resolved) {
        this
    } else {
        cloneInContext(context.styledSak())
    }
}
