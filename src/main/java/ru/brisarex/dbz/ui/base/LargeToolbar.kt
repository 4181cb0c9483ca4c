/*
 * Draws a large screen header: a top strip with an optional back arrow and an optional red close
 * icon, then a row holding the title and an optional secondary line. Only callers' callbacks react
 * to taps, and the secondary text's visibility follows the hideOn flag.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.theme.Red
import ru.brisarex.dbz.utils.noRippleClickable

/**
 * titleSize defaults to 24sp, and a null fontWeight leaves the Text default in place.
 */
@Composable
fun LargeToolbar(
    title: String,
    onBack: () -> Unit,
    titleSize: TextUnit = 24.sp,
    needBack: Boolean = true,
    secondaryText: String? = null,
    hideOn: Boolean = false,
    fontWeight: FontWeight? = null,
    onCancel: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top
    ) {
        // When needBack is true, a tap anywhere in this full-width padded strip calls onBack, not
        // only a tap on the arrow. When it is false, the empty Modifier adds nothing.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth()
                .then(if (needBack) Modifier.noRippleClickable { onBack() } else Modifier)
        ) {
            // The arrow takes the Box's default top-start position.
            if (needBack)
                Icon(
                    painter = painterResource(R.drawable.round_arrow_back_24),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary
                )
            // The close icon is pinned to the end of the strip and has its own click handler. With
            // neither icon shown, the strip still occupies its 24dp of vertical padding.
            if (onCancel != null)
                Icon(
                    painter = painterResource(R.drawable.ic_close_red_24),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd).noRippleClickable { onCancel() },
                    tint = Red
                )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = 16.dp,
                    bottom = 8.dp
                ),
                color = MaterialTheme.colors.onBackground,
                fontSize = titleSize,
                fontWeight = fontWeight
            )
            // The secondary text is composed only when it is non-null. It appears while hideOn is
            // true and animates in or out as hideOn changes. It sits directly after the title with
            // no padding between them.
            if (secondaryText != null)
                AnimatedVisibility(
                    visible = hideOn
                ) {
                    Text(
                        text = secondaryText,
                        color = MaterialTheme.colors.error,
                        fontSize = 20.sp
                    )
                }
        }
    }
}
