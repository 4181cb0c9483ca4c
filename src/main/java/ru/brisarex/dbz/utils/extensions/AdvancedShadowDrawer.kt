/*
 * Draws a soft drop shadow behind a composable by filling a fully transparent rounded rectangle
 * whose Android paint carries a shadow layer, so only the shadow is seen. advancedShadow hands
 * AdvancedShadowDrawer to drawBehind, so it runs before the content on each draw pass.
 */
package ru.brisarex.dbz.utils.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class AdvancedShadowDrawer(
    private val color: Color,
    private val alpha: Float,
    private val shadowBlurRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val cornersRadius: Dp,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = scope.run {
        val shadowColorARGB = color.copy(alpha = alpha).toArgb()
        // The fill keeps the hue but has zero alpha, so the rectangle itself stays invisible and
        // only the shadow layer below appears.
        val transparentColorARGB = color.copy(alpha = 0f).toArgb()
        drawIntoCanvas {
            val paint = Paint()
            paint.asFrameworkPaint().apply {
                color = transparentColorARGB
                setShadowLayer(
                    shadowBlurRadius.toPx(),
                    offsetX.toPx(),
                    offsetY.toPx(),
                    shadowColorARGB
                )
            }
            it.drawRoundRect(
                0f,
                0f,
                size.width,
                size.height,
                cornersRadius.toPx(),
                cornersRadius.toPx(),
                paint
            )
        }
    }
}

/**
 * With the default alpha of 0 the shadow colour is fully transparent, so nothing shows unless a
 * caller passes alpha above 0.
 */
fun Modifier.advancedShadow(
    color: Color = Color.Black,
    alpha: Float = 0f,
    shadowBlurRadius: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    cornersRadius: Dp = 0.dp,
) = drawBehind(AdvancedShadowDrawer(color, alpha, shadowBlurRadius, offsetX, offsetY, cornersRadius))
