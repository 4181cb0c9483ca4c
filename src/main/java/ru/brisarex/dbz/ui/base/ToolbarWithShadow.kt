/*
 * Draws two Material-based UI pieces: a fixed-height top bar with a tappable back icon and a
 * centered title, and a list row pairing a small icon with a label. Neither keeps state of its
 * own; the bar reports taps only through its callback, and the row has no click handling unless
 * the caller's modifier adds it. The row's isRed flag recolours its icon and text together.
 */
package ru.brisarex.dbz.ui.base

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.theme.Primary
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.utils.extensions.advancedShadow

/**
 * The default back action is an empty lambda, so a caller that omits it still gets a ripple on tap
 * but nothing else happens.
 */
@Composable
fun ToolbarWithShadow(
    title: String,
    @DrawableRes backIcon: Int = R.drawable.round_arrow_back_ios_24,
    backClickListener: () -> Unit = {}
) {
    // The bar is always 56dp tall whatever its content, filled with the theme background colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .height(56.dp)
            .advancedShadow(Color.Black, 0f, 0.dp, 0.dp, 0.dp, 0.dp)
    ) {
        Box(Modifier.fillMaxWidth()) {
            // Modifier order matters here: the 14dp start padding stays outside the circular clip
            // and click area, while the 8dp padding comes after clickable, so the tappable circle
            // is the icon plus 8dp on every side; with no content description, accessibility
            // services get no label.
            Icon(
                painter = painterResource(id = backIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 14.dp)
                    .align(Alignment.CenterStart)
                    .clip(CircleShape)
                    .clickable { backClickListener() }
                    .padding(8.dp),
                tint = Primary
            )
            // The title is centered on the full-width box rather than on the space after the icon,
            // so it stays centered on the whole bar.
            Text(
                text = title, modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.onBackground,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Because it carries ExperimentalMaterialApi, callers must opt in to that marker as well.
 */
@ExperimentalMaterialApi
@Composable
fun ChooseListItem(
    icon: Int,
    text: String,
    isRed: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // With the two spacers, this fixed 16dp icon sits 16dp from the start and 8dp from the
        // text.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (isRed) Color.Red else MaterialTheme.colors.labelSecondary
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The caller's modifier is applied before fillMaxWidth and padding, so the text takes the
        // rest of the row and its 10dp top and bottom padding sets the row height;
        // Color.Unspecified lets the text use its style colour when isRed is false.
        Text(
            text = text,
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 10.dp, end = 16.dp, bottom = 10.dp),
            color = if (isRed) Color.Red else Color.Unspecified,
            fontSize = 16.sp
        )
    }
}
