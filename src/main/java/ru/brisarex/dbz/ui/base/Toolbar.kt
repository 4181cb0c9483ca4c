/*
 * Draws a one-row top bar. From left to right it has a back icon or a fixed spacer, then a title
 * column that fills the leftover width, then up to two trailing icons. Each icon calls its own
 * listener through noRippleClickable. The click modifier comes before the 14dp padding, so the
 * padding lies inside the tappable area. When badgeCounter is set, the second trailing slot shows
 * a notification icon with a badge instead of its own drawable.
 */
package ru.brisarex.dbz.ui.base

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.ui.widgets.IconWithBadge
import ru.brisarex.dbz.utils.noRippleClickable

/**
 * With all defaults, as the preview renders it, the bar shows only the back arrow and an empty
 * title, because both right icons default to null. The default colours are read from
 * MaterialTheme, so they follow the theme around the call.
 */
@Composable
@Preview
fun Toolbar(
    modifier: Modifier = Modifier,
    title: String = "",
    needBack: Boolean = true,
    @DrawableRes backImage: Int = R.drawable.round_arrow_back_24,
    backClickListener: () -> Unit = {},
    @DrawableRes rightIcon: Int? = null,
    rightClickListener: () -> Unit = {},
    @DrawableRes secondRightIcon: Int? = null,
    secondRightClickListener: () -> Unit = {},
    subtitle: String? = null,
    badgeCounter: Int? = null,
    backgroundColor: Color = MaterialTheme.colors.background,
    iconsTint: Color = MaterialTheme.colors.primary,
    titleColor: Color = MaterialTheme.colors.onBackground
) =
    Row(
        modifier
            .fillMaxWidth()
            .background(color = backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (needBack) {
            Icon(
                modifier = Modifier
                    .clip(CircleShape)
                    .noRippleClickable { backClickListener() }
                    .padding(14.dp),
                painter = painterResource(backImage),
                contentDescription = "",
                tint = iconsTint
            )
        } else {
            // The spacer keeps a 16dp left inset and a 52dp height, which matches an icon of the
            // default 24dp size plus 14dp padding on each side (24 + 2 × 14), so the row height
            // stays the same with or without the back button.
            Spacer(Modifier.size(width = 16.dp, height = 52.dp))
        }
        // weight(1f) gives this column all the width the fixed-size icons leave, which pushes the
        // trailing icons to the right edge. A long title is cut to one line with an ellipsis.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = titleColor
            )
            subtitle?.let {
                // The negative offset draws the subtitle 3dp higher, closer to the title, without
                // changing the space it takes in layout.
                Text(
                    text = it,
                    modifier = Modifier.offset(y = (-3).dp),
                    fontSize = 13.sp,
                    color = MaterialTheme.colors.labelSecondary
                )
            }
        }
        // The badge branch runs only when secondRightIcon is non-null, so badgeCounter alone shows
        // nothing. A counter of 5 renders as "5". Here the padding comes before the click
        // modifier, so it lies outside the tappable area.
        secondRightIcon?.let { icon ->
            if (badgeCounter != null) {
                // With a badge counter the notification icon is shown in place of secondRightIcon
                IconWithBadge(
                    R.drawable.icon_notification,
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                        .noRippleClickable { secondRightClickListener() },
                    badgeText = badgeCounter.toString()
                )
            } else {
                Icon(
                    modifier = Modifier
                        .clip(CircleShape)
                        .noRippleClickable { secondRightClickListener() }
                        .padding(14.dp),
                    painter = painterResource(icon),
                    contentDescription = "",
                    tint = iconsTint
                )
            }
        }
        // This icon is placed last, so it is always the rightmost; when both are set,
        // secondRightIcon sits to its left.
        rightIcon?.let { icon ->
            Icon(
                modifier = Modifier
                    .clip(CircleShape)
                    .noRippleClickable { rightClickListener() }
                    .padding(14.dp),
                painter = painterResource(icon),
                contentDescription = "",
                tint = iconsTint
            )
        }
    }
