/*
 * Draws a one-row header for an order conversation, showing a back arrow, the other user's avatar,
 * their name and optional rating, plus warning and more-options icons. Each tap is passed to a
 * callback from the caller, and the row keeps no state of its own.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import java.util.Date
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.base.avatarBorder
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.utils.noRippleClickable

/**
 * Every parameter has a default, so the preview can render it with no arguments, using a user
 * named Alex with no avatar.
 */
@Preview
@Composable
fun UserToolbar(
    onBack: () -> Unit = {},
    user: User = User("", "Alex", null),
    isOnline: Boolean = false,
    lastVisited: Date? = null,
    onWarning: () -> Unit = {},
    onMore: () -> Unit = {},
    onUser: (user: User) -> Unit = {},
    isClient: Boolean = true,
) = Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
) {
    // The modifier order matters here. Clipping comes before the click handler, so the touch area
    // is circular, and the padding comes after it, so the 14dp margin is also tappable.
    Icon(
        modifier = Modifier
            .clip(CircleShape)
            .noRippleClickable { onBack() }
            .padding(14.dp),
        painter = painterResource(R.drawable.round_arrow_back_24),
        contentDescription = "",
        tint = MaterialTheme.colors.primary,
    )
    // The padding sits outside the size, so the avatar stays 36dp. Because the click handler is
    // applied last, only the clipped and bordered circle responds to taps.
    BaseImage(
        url = user.avatarUrl,
        modifier = Modifier
            .padding(start = 10.dp, top = 3.dp, end = 12.dp, bottom = 3.dp)
            .size(36.dp)
            .clip(CircleShape)
            .avatarBorder()
            .clickable { onUser(user) },
        placeholder = R.drawable.ic_placeholder_user_36
    )
    // The weight makes this column take all remaining width, which keeps both trailing icons at
    // the right edge.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top
    ) {
        // When the name is null, a role label is shown instead. With isClient true, this is the
        // client string, and otherwise it is the master string.
        Text(
            text = user.name ?: stringResource(if (isClient) R.string.client else R.string.master),
            modifier = Modifier.clickable { onUser(user) },
            color = MaterialTheme.colors.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The spacer and the star row appear only when a rating is present.
        user.rating?.let {
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(R.drawable.ic_star_12), contentDescription = null)
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = user.rating?.avg.toString(),
                    color = MaterialTheme.colors.labelSecondary,
                    fontSize = 11.sp
                )
            }
        }
    }
    // Clipping comes before the click handler and padding comes after it, so the 8dp padding is
    // part of the circular tap target.
    Icon(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = onWarning)
            .padding(8.dp),
        painter = painterResource(R.drawable.ic_warning_24), contentDescription = null,
        tint = MaterialTheme.colors.primary,
    )
    // The first padding sits outside the clip and click area, so it spaces the icon from the edge
    // without being tappable.
    Icon(
        modifier = Modifier
            .padding(end = 8.dp)
            .clip(CircleShape)
            .clickable(onClick = onMore)
            .padding(8.dp),
        painter = painterResource(R.drawable.round_more_vert_24), contentDescription = null,
        tint = MaterialTheme.colors.primary,
    )
}
