/*
 * Draws a full-width row holding two pill-shaped buttons of equal width, each passing its tap to a
 * callback from the caller. The left pill uses the theme surface colour. The right pill uses a 10%
 * tint of LightPrimary, so it stands out as the main action. Both callbacks default to no-ops and
 * both labels default to string resources, so the preview renders with no arguments.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.theme.LightPrimary
import ru.brisarex.dbz.ui.theme.labelSecondary
import java.util.Locale

// A pair of side-by-side buttons with uppercase labels.
@Composable
@Preview
fun TwoButtonsView(
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
    leftText: String = stringResource(R.string.contract_and_act),
    rightText: String = stringResource(R.string.complete_order)
) {
    // Both Boxes have weight 1f, so they split the width left after the row's 12dp padding. On a
    // 360dp screen each gets 168dp. The 6dp end or start padding comes before clip, background and
    // clickable, so it forms a 12dp untappable gap and each visible pill is 162dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Left button
        Box(
            modifier = Modifier
                .weight(1f)
                .height(32.dp)
                .padding(end = 6.dp) // Отступ между кнопками
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colors.surface)
                .clickable { onLeftClick() }
                .padding(bottom = 1.dp),
            contentAlignment = Alignment.Center
        ) {
            // Uppercasing with the device's default locale means the label's letters can differ by
            // locale.
            Text(
                text = leftText.uppercase(Locale.getDefault()),
                color = MaterialTheme.colors.labelSecondary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        // Right button
        Box(
            modifier = Modifier
                .weight(1f)
                .height(32.dp)
                .padding(start = 6.dp) // Отступ между кнопками
                .clip(RoundedCornerShape(20.dp))
                .background(LightPrimary.copy(alpha = .1f))
                .clickable { onRightClick() }
                .padding(bottom = 1.dp),
            contentAlignment = Alignment.Center
        ) {
            // The bottom 1dp padding after clickable shrinks the content area, so the centred
            // label sits half a dp higher.
            Text(
                text = rightText.uppercase(Locale.getDefault()),
                color = MaterialTheme.colors.primary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
