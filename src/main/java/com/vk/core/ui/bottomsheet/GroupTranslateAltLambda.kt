/*
 * Sets the group's vertical translation to its own height, shifting it down by exactly that
 * amount.
 */
package com.vk.core.ui.bottomsheet

import android.view.ViewGroup

internal class GroupTranslateAltLambda(
    private val group: ViewGroup
) : () -> Unit {
    override fun invoke() {
        group.translationY = group.height.toFloat()
    }
}
