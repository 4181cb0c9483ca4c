/*
 * Adds a ViewGroup padding setter where each side left out keeps its current padding.
 */
package com.vk.core.ui.ext

import android.graphics.Rect
import android.view.ViewGroup
import androidx.annotation.Px

private val tempRect = Rect()

fun ViewGroup.updatePadding(
    @Px left: Int = paddingLeft, @Px top: Int = paddingTop,
    @Px right: Int = paddingRight, @Px bottom: Int = paddingBottom,
) = setPadding(left, top, right, bottom)
