/*
 * Draws a full-width row of two equal buttons, reject on the left and assign on the right. The
 * caller owns the locked state: while isLocked is true, both buttons replace their label with a
 * spinner and ignore taps. Once it goes false, the labels return and taps reach onCancel or
 * onAccept. The callbacks default to no-ops and isLocked defaults to false, so the preview shows
 * the unlocked labels.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.theme.LightError
import ru.brisarex.dbz.ui.theme.LightPrimary

// Reject and assign buttons side by side, with a spinner while the action is running.
@Composable
@Preview
fun ChatButtonsView(
    isLocked: Boolean = false,
    onCancel: () -> Unit = {},
    onAccept: () -> Unit = {},
) {

        // The row is painted with the theme background colour, so the strip stays opaque over
        // whatever lies behind it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colors.background),
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) on both boxes splits the width in half. Padding comes before height, so
            // each box is a 32dp button with 12dp above and below, 56dp in all. Horizontal padding
            // gives 12dp at the outer edges and 6 + 6 = 12dp between the buttons. Clip follows
            // padding, so the ripple is rounded to the 32dp area.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, end = 6.dp, top = 12.dp, bottom = 12.dp)
                    .height(32.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .clickable(
                        onClick = remember(isLocked, onCancel) {
                            {
                                // The click lambda is remembered on isLocked and onCancel, so it
                                // is rebuilt when either changes. clickable stays enabled while
                                // locked, so this check is what drops the tap.
                                if (isLocked.not()) onCancel()
                            }
                        },
                    )
                    .border(
                        width = 1.dp,
                        color = LightError,
                        shape = RoundedCornerShape(20.dp)
                    )
            ) {
                // This tests the same flag as the click guard, so the spinner shows exactly while
                // taps are being ignored.
                if (isLocked) {
                    // The 28dp spinner fits inside the 32dp button height, leaving 2dp above and
                    // below.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(28.dp),
                        color = MaterialTheme.colors.error,
                        strokeWidth = 3.dp,
                    )
                } else {
                    Text(
                        text = stringResource(R.string.reject),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = MaterialTheme.colors.error,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }

            }
            // Mirrors the reject box with the padding swapped, so the 12dp margin sits on the
            // right edge.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 6.dp, end = 12.dp, top = 12.dp, bottom = 12.dp)
                    .height(32.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .border(
                        width = 1.dp,
                        color = LightPrimary.copy(alpha = 0.2f),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .clickable(
                        onClick = remember(isLocked, onAccept) {
                            {
                                // Same guard as on the reject side: a tap while locked does
                                // nothing, and the remembered lambda picks up a new onAccept when
                                // it changes.
                                if (isLocked.not()) onAccept()
                            }
                        },
                    )
            ) {
                if (isLocked) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(28.dp),
                        color = MaterialTheme.colors.error,
                        strokeWidth = 3.dp,
                    )
                } else {
                    // The label uses the primary colour to match the faint primary border, unlike
                    // the error colour used on the reject side.
                    Text(
                        text = stringResource(R.string.assign),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = MaterialTheme.colors.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }

            }
        }
    }
