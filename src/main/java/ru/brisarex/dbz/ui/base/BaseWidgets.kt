/*
 * Draws a modal alert as a full-screen dimmed layer with a centred white rounded card holding a
 * title, a description, an optional action button and a cancel button. Nothing is drawn unless
 * show is true, so the caller owns the visibility state and must change it, for example from
 * onCancel or onAction.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R

// MARK: - AlertView

@Composable
fun AlertView(
    show: Boolean,
    setShow: (Boolean) -> Unit,
    title: String,
    description: String,
    actionText: String? = null,
    cancelText: String = stringResource(R.string.clear),
    onAction: () -> Unit = {},
    onCancel: () -> Unit,
) {
    // Returning early emits no layout at all, so the dimmed layer and card vanish together when
    // show turns false.
    if (!show) return

    // The outer column fills the screen with black at 40% alpha to dim what lies behind, and
    // centres the card; its 24dp horizontal padding keeps the card off the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(.4f))
            .padding(horizontal = 24.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // width(IntrinsicSize.Max) sizes the card to its widest child, so the fillMaxWidth texts
        // stretch only to that width, not the whole screen. The background is applied before the
        // padding, so the 30dp inset stays inside the white area.
        Column(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(20.dp)
                )
                .width(IntrinsicSize.Max)
                .clip(RoundedCornerShape(20.dp))
                .padding(horizontal = 30.dp, vertical = 0.dp)
                .shadow(
                    elevation = 8.dp,
                    ambientColor = Color(0x1A000000),
                    spotColor = Color(0x1A000000)
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // The 30dp top gap matches the 30dp bottom gap.
            Spacer(modifier = Modifier.height(30.dp))

            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.38.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            // With a null actionText, both the action button and its trailing spacer are skipped,
            // leaving only the cancel button below the description.
            if (actionText != null) {
                BaseTextButton(
                    text = actionText,
                    onClick = onAction,
                    horizontalPadding = 0.dp,
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            // The cancel button always appears; its default label comes from R.string.clear.
            BaseButton(
                text = cancelText,
                onClick = onCancel,
                horizontalPadding = 0.dp,
            )

            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

// MARK: - BaseButton
