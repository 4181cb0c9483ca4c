/*
 * Draws a row of equal-width tappable segments over a rounded background, with a shadowed
 * indicator that slides under the selected one. The caller owns the selection: a tap only reports
 * its index through onChanged, and the indicator moves once the caller recomposes with a new
 * position. Sizes come from the screen width rather than the measured parent, and every separator,
 * the indicator and each segment is placed by absolute offsets.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.brisarex.dbz.ui.theme.SegmentedBackground
import ru.brisarex.dbz.ui.theme.separatorColor

@Composable
fun SegmentedView(
    segments: List<@Composable (BoxScope.() -> Unit)>,
    horizontalPadding: Float,
    position: Int,
    onChanged: (Int) -> Unit
) {
    val segmentHeight = 32f
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // The 4 removes a 2dp inset on each side; e.g. a 360dp screen, padding 16 and 3 segments give
    // (360 - 32 - 4) / 3 = 108dp per segment.
    val singleSegmentWidth = (screenWidth - horizontalPadding * 2 - 4) / segments.size
    val coroutineScope = rememberCoroutineScope()

    // Remembered without keys, so the start value is read only on first composition; later
    // position changes reach it only through animateTo below.
    val animatableOffset = remember {
        Animatable(position * singleSegmentWidth)
    }

    val parentModifier = Modifier
        .padding(horizontal = horizontalPadding.dp)
        .fillMaxWidth()
        .height(segmentHeight.dp)
        .background(SegmentedBackground, shape = RoundedCornerShape(9.dp))

    Box(modifier = parentModifier) {
        if (segments.size > 2) {
            // Separator i sits between segments i and i+1, at x = width * (i + 1) + 2. Any
            // separator touching the selected segment is skipped; with two segments the only
            // separator always touches it, hence the size check.
            for (index in 0..(segments.size - 2)) {
                if (index != position && index != position - 1) {
                    Spacer(
                        modifier = Modifier
                            .padding(
                                start = (singleSegmentWidth * (index + 1) + 2).dp,
                                top = 8.dp
                            )
                            .size(width = 0.5f.dp, height = (segmentHeight / 2).dp)
                            .background(MaterialTheme.colors.separatorColor)
                    )
                }
            }
        }
        // Drawn after the separators and before the segments, so it covers separators and stays
        // beneath segment content and click areas.
        Spacer(
            modifier = Modifier
                .offset(x = animatableOffset.value.dp)
                .padding(start = 2.dp, top = 2.dp)
                .size(width = singleSegmentWidth.dp, height = (segmentHeight - 4).dp)
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(9.dp)
                )
                .background(MaterialTheme.colors.background, RoundedCornerShape(7.dp))
        )
        // The click lambda is remembered per onChanged and index, so a new one is made only when
        // either changes.
        segments.forEachIndexed { index, segment ->
            val onClick = remember(onChanged, index) {
                { onChanged(index) }
            }

            val segmentModifier = Modifier
                .size(width = singleSegmentWidth.dp, height = (segmentHeight - 4).dp)
                .offset(x = (singleSegmentWidth * index + 2).dp, y = 2.dp)
                .clip(RoundedCornerShape(9.dp))
                .clickable(
                    onClick = onClick
                )
            Box(modifier = segmentModifier, contentAlignment = Alignment.Center, content = segment)
        }
        // The key differs on every composition, so the effect restarts each time and animates from
        // the current offset to the given position; position 2 with 108dp segments targets 216dp.
        LaunchedEffect(System.currentTimeMillis()) {
            coroutineScope.launch {
                animatableOffset.animateTo(position * singleSegmentWidth)
            }
        }
    }
}
