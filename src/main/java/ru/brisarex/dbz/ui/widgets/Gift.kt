/*
 * Draws a full-width banner with a three-colour horizontal gradient, a fixed heading, a
 * caller-chosen message and a gift picture on the right. The message arrives as a string resource
 * id in text, and onClick runs when any part of the banner is tapped.
 */
package ru.brisarex.dbz.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import ru.brisarex.dbz.ui.theme.BlueGradient
import ru.brisarex.dbz.ui.theme.PinkGradient
import ru.brisarex.dbz.ui.theme.RedGradient

@Composable
fun GiftView(
    text: Int,
    onClick: () -> Unit
) {

    // Padding comes before clip so the rounded corners and gradient sit inside the 16dp side
    // margins, and clickable comes after clip so the press ripple stays within the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        BlueGradient,
                        PinkGradient,
                        RedGradient
                    )
                ), shape = RoundedCornerShape(16.dp)
            )
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // A weight of 1f with fill = false gives the text at most the width left beside the image
        // but no more than it needs, so long messages wrap instead of pushing the image out.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(all = 8.dp)
                .weight(weight = 1f, fill = false),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.gifts),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.height(8.dp))

            // text must be an existing string resource id, or stringResource throws.
            Text(
                text = stringResource(text),
                style = TextStyle(color = Color.White)
            )
        }

        // A null contentDescription marks the picture as decorative for accessibility services,
        // and Bottom alignment pins it to the row's lower edge whatever the text height.
        Image(
            painter = painterResource(R.drawable.gift),
            contentDescription = null,
            modifier = Modifier
                .height(64.dp)
                .align(Alignment.Bottom)
        )
    }
}
