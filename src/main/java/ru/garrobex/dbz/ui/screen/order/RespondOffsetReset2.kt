/*
 * Suspends while the horizontal offset animates back to zero, so it must be called from a
 * coroutine.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun respondOffsetReset2(offsetX: Animatable<Float, AnimationVector1D>) { offsetX.animateTo(0f) }
