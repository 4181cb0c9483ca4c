/*
 * Shows a celebration bottom sheet: a one-second confetti burst drawn over the top of a column
 * holding a title, a description, optional caller content and one or two buttons. The outer Box
 * stacks the 256dp confetti row and the text column in the same space, with the column drawn above
 * the confetti. Only the button callbacks reach back to the caller, and the second button exists
 * only when its callback is given.
 */
package ru.brisarex.dbz.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import info.dombezzabot.client.R

import java.util.concurrent.TimeUnit

import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.theme.Primary
import ru.brisarex.dbz.utils.extensions.paddingHorizontal

/**
 * The title and desc strings are shown as given, while the first button's label comes from
 * R.string.next; when onSecondOk is passed, textForSecond supplies its label, and the empty
 * default gives a button with no text.
 */
@Composable
fun CelebrateBottomSheet(
    title: String,
    desc: String,
    onSecondOk: (() -> Unit)? = null,
    textForSecond: String = "",
    content: (@Composable () -> Unit)? = null,
    onOk: () -> Unit,
) {
    // The navigation bar inset applies to both children, so neither the confetti nor the buttons
    // sit under the system bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {
        // The fixed 256dp height bounds the confetti area, so fillMaxSize below fills only this
        // strip and not the whole sheet.
        Row(
            modifier = Modifier.height(256.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // One list of colour ints is shared by both parties, so the two sides emit the same
            // colours.
            val colorsList = listOf(
                0xfce18a,
                0xff726d,
                0xf4306d,
                0xb48def
            )
            // Confetti bursts from both sides of the sheet
            KonfettiView(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Bottom),
                parties = listOf(
                    Party(
                        speed = 10f,
                        maxSpeed = 30f,
                        damping = 0.9f,
                        angle = -45,
                        spread = 30,
                        size = listOf(
                            Size.SMALL,
                            Size.MEDIUM,
                            Size.LARGE
                        ),
                        colors = colorsList,
                        shapes = listOf(
                            Shape.Square,
                            Shape.Circle
                        ),
                        timeToLive = 2000L,
                        fadeOutEnabled = true,
                        position = Position.Relative(0.0, 0.0),
                        rotation = Rotation(),
                        emitter = Emitter(1L, TimeUnit.SECONDS).perSecond(30),
                    ),
                    Party(
                        speed = 10f,
                        maxSpeed = 30f,
                        damping = 0.9f,
                        angle = -135,
                        spread = 30,
                        size = listOf(
                            Size.SMALL,
                            Size.MEDIUM,
                            Size.LARGE
                        ),
                        colors = colorsList,
                        shapes = listOf(
                            Shape.Square,
                            Shape.Circle
                        ),
                        timeToLive = 2000L,
                        fadeOutEnabled = true,
                        position = Position.Relative(1.0, 0.0),
                        rotation = Rotation(),
                        emitter = Emitter(1L, TimeUnit.SECONDS).perSecond(30),
                    )
                )
            )
        }

        // Placed after the Row in the Box, this column draws on top of the confetti.
        Column {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 43.dp, bottom = 16.dp),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .paddingHorizontal(horizontal = 16.dp)
            ) {
                // ReminderLine renders the description inside a column with 16dp side padding.
                ReminderLine(desc)
            }
            // The 24dp gap appears only with content, so a sheet without it has no empty space
            // above the buttons.
            if (content != null) {
                Spacer(modifier = Modifier.height(24.dp))
                content()
            }

            Spacer(modifier = Modifier.height(36.dp))

            // The primary button always shows, whatever else is passed.
            BaseButton(
                text = stringResource(R.string.next),
                onClick = { onOk() }
            )
            // A null onSecondOk removes both the second button and its 16dp gap.
            if (onSecondOk != null) {
                Spacer(modifier = Modifier.height(16.dp))
                BaseButton(
                    text = textForSecond,
                    backgroundColor = Primary,
                    textColor = Color.White,
                    onClick = { onSecondOk() }
                )
            }

            // Keeps the last button 16dp above the sheet's bottom edge.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
