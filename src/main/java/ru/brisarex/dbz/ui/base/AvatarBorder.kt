/*
 * Draws a half-dp circular outline in black at 10% alpha around whatever this modifier decorates.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun Modifier.avatarBorder(): Modifier = composed {
    border(0.5.dp, Color.Black.copy(alpha = 0.1f), CircleShape)
}
