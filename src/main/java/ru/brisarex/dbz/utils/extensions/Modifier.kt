/*
 * Padding shortcuts set one axis as a pair and the other two sides separately, and
 * noRippleClickable is offered here as an extension that forwards to the utils version.
 */
package ru.brisarex.dbz.utils.extensions

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.brisarex.dbz.utils.noRippleClickable as utilsNoRippleClickable

fun Modifier.paddingHorizontal(
    top: Dp = 0.dp,
    bottom: Dp = 0.dp,
    horizontal: Dp = 0.dp
) = this.then(Modifier.padding(start = horizontal, top = top, end = horizontal, bottom = bottom))

fun Modifier.paddingVertical(
    start: Dp = 0.dp,
    end: Dp = 0.dp,
    vertical: Dp = 0.dp
) = this.then(Modifier.padding(start = start, top = vertical, end = end, bottom = vertical))

/**
 * The utils function is imported under an alias so this call names it rather than this extension
 * of the same name.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit) = utilsNoRippleClickable(onClick)
