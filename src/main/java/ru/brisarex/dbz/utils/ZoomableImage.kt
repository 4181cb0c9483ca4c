/*
 * Shows an image that pinch gestures scale and pan. Scale and offset sit in remembered state: the
 * gesture handler writes them, and the graphics layer reapplies them as scale and translation, so
 * the layout size never changes.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale

/**
 * Pinch zooms from 1x to 5x; panning works while zoomed in.
 */
@Composable
fun ZoomableImage(
    painter: Painter,
    modifier: Modifier = Modifier
) {
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    Image(
        painter = painter,
        contentDescription = "",
        contentScale = ContentScale.Fit,
        modifier = modifier
            .pointerInput(Unit) {
                detectTransformGestures { _, pan, zoom, _ ->
                    scale.floatValue = (scale.floatValue * zoom).coerceIn(1f, 5f)
                    // At 1x the offset resets to zero, so the image returns to its place once
                    // fully zoomed out.
                    offset.value = if (scale.floatValue == 1f) Offset.Zero else offset.value + pan
                }
            }
            .graphicsLayer(
                scaleX = scale.floatValue,
                scaleY = scale.floatValue,
                translationX = offset.value.x,
                translationY = offset.value.y
            )
    )
}
