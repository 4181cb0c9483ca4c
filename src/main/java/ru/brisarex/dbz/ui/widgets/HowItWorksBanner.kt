/*
 * Draws a dismissible promo banner: a rounded gradient card with a picture on the right, a fixed
 * heading and a caller-chosen caption on the left, and a close icon in the top-right corner. The
 * caller decides whether it is shown, and the banner only reports taps through the two callbacks.
 */
package ru.brisarex.dbz.ui.widgets

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.theme.LightBlueGradient
import ru.brisarex.dbz.ui.theme.PurpleGradient

/**
 * The text argument must be a string resource ID, since stringResource resolves it during
 * composition for the caption under the fixed heading.
 */
@Composable
fun HowItWorksBannerView(
    @StringRes text: Int,
    onClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Modifier order matters: padding comes first so the 12dp side margins stay outside the clip,
    // gradient and tap area, and clip precedes clickable so the press ripple follows the 16dp
    // corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp, horizontal = 12.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        PurpleGradient,
                        LightBlueGradient,
                    )
                ),
                shape = RoundedCornerShape(16.dp)
            )
            .clickable {
                onClick()
            }
    ) {

        // Box draws children in order, so this picture lies beneath the text and the close icon.
        Image(
            painter = painterResource(id = R.drawable.how_it_works),
            contentDescription = null,
            modifier = Modifier
                .height(80.dp)
                .align(Alignment.CenterEnd)
        )

        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(18.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.how_it_works_action),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = text),
                fontSize = 13.sp,
                style = TextStyle(color = Color.White)
            )
        }

        // Drawn last, this icon sits on top, and its own clickable takes the tap, so pressing it
        // calls onCloseClick without firing onClick. Since clickable follows padding, the touch
        // area is the 18dp square left inside the 24dp size.
        Image(
            painter = painterResource(id = R.drawable.ic_close_round_20),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(end = 6.dp, top = 6.dp)
                .align(Alignment.TopEnd)
                .clickable { onCloseClick() })
    }
}
