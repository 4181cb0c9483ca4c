/*
 * Draws a drawable icon tinted with the theme's primary color. When badge text is given, it also
 * lays a small red badge with white text over the icon's top-right corner. The white ring around
 * the badge comes from clipping to a circle, filling white, padding 1 dp, then clipping and
 * filling red again.
 */
package ru.brisarex.dbz.ui.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.brisarex.dbz.ui.theme.Red

@Composable
fun IconWithBadge(@DrawableRes iconId: Int, badgeText: String?, modifier: Modifier) {
    // Null or empty text draws the bare icon with the caller's modifier, so no side padding is
    // added in that case.
    if (badgeText.isNullOrEmpty()) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = modifier,
            tint = MaterialTheme.colors.primary
        )
    } else {
        Box(modifier, contentAlignment = Alignment.TopStart) {
            // The 13 dp padding on each side widens the box, leaving room on the right for the
            // badge, which is aligned to the box's top-end.
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 13.dp),
                tint = MaterialTheme.colors.primary
            )
            // The red area is 18 dp tall with an 18 dp minimum width, so one character gives a
            // circle and longer text stretches it into a pill.
            Box(
                modifier = Modifier
                    .offset(
                        y = (-6).dp
                    )
                    .clip(CircleShape)
                    .background(color = Color.White)
                    .padding(1.dp)
                    .clip(CircleShape)
                    .background(Red)
                    .height(18.dp)
                    .defaultMinSize(minWidth = 18.dp)
                    .padding(horizontal = 4.dp)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = badgeText,
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 12.sp
                )
            }
        }
    }
}
