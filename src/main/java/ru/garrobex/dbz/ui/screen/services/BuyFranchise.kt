/*
 * Draws a full-width rounded banner with a horizontal purple gradient, a semibold white label and
 * a handshake image. Tapping anywhere on the banner opens a web page through openWebBrowser. The
 * composable takes no parameters and reads the context from the composition.
 */
package ru.garrobex.dbz.ui.screen.services

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import info.dombezzabot.client.R

import ru.brisarex.dbz.ui.theme.PurpleGradient
import ru.brisarex.dbz.ui.theme.PurpleGradient60
import ru.brisarex.dbz.utils.extensions.openWebBrowser

@Composable
fun BuyFranchise() {
    // The context is read here during composition because the click lambda runs outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    // clip comes before background and clickable, so both the gradient and the click ripple stay
    // inside the 16 dp rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                brush = Brush.horizontalGradient((listOf(PurpleGradient, PurpleGradient60))),
                shape = RoundedCornerShape(16.dp)
            )
            .clickable {
                context.openWebBrowser("https://company.example/franchize")
            }
    ) {
        Spacer(Modifier.width(10.dp))

        // weight(1f) gives the text all the width left after the image and the two 10 dp spacers,
        // which pushes the image to the right edge.
        Text(
            text = stringResource(R.string.buy_franchise),
            color = White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(8.dp)
                .weight(1f)
        )
        // contentDescription is null, so accessibility services treat the image as decoration and
        // skip it.
        Image(
            painterResource(R.drawable.handshake),
            contentDescription = null,
            modifier = Modifier
                .height(86.dp)
                .align(Alignment.CenterVertically)
                .padding(8.dp)
        )

        Spacer(Modifier.width(10.dp))
    }
}
