/*
 * Suspends while the selector offset animates to selectorWidth times position; for example, width
 * 120 and position 2 target 240.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun animateSelector(
    offset: Animatable<Float, AnimationVector1D>,
    selectorWidth: Float,
    position: Int,
) {
    offset.animateTo(selectorWidth * position)
}
