/*
 * Material shape scale for DBZTheme: small corners round at 12dp, medium at 4dp, and large stay
 * square.
 */
package ru.brisarex.dbz.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(12.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)
