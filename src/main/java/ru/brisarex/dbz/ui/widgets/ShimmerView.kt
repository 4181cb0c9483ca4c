/*
 * Draws nothing while play is false. While it is true, it builds a diagonal gradient brush that
 * fades ShimmerColor to 20% alpha in the middle and passes it to content, which paints with it. An
 * infinite transition moves the gradient's end point from (0,0) to (1500,1500) every 1000ms and
 * then restarts. Each new frame value recomposes and hands content a fresh brush.
 */
package ru.brisarex.dbz.ui.widgets

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import ru.brisarex.dbz.ui.theme.ShimmerColor

@Composable
fun ShimmerView(
    play: State<Boolean>,
    content:@Composable (Brush) -> Unit
) {
    // Reading play.value here makes a state change recompose; when it turns false the transition
    // leaves composition and content is no longer called.
    if (play.value) {
        val list = listOf(
            ShimmerColor,
            ShimmerColor.copy(.2f),
            ShimmerColor
        )

        val configuration = LocalConfiguration.current
        val screenHeight = configuration.screenHeightDp.dp
        val screenWidth = configuration.screenWidthDp.dp

        val transition = rememberInfiniteTransition()
        // The animated value is used as an offset in pixels, not dp, so the sweep length does not
        // scale with screen density.
        val translate by transition.animateFloat(
            initialValue = 0f,
            targetValue = if (play.value) 1500f else 0f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000),
                repeatMode = RepeatMode.Restart
            )
        )

        // The start stays at the origin, so the band stretches along the diagonal as translate
        // grows; at 0 the start and end coincide.
        val brush = Brush.linearGradient(
            colors = list,
            start = Offset(0f, 0f),
            end = Offset(translate, translate)

        )

        content(brush)
    }

}
