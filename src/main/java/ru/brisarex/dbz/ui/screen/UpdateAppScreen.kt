/*
 * Full-screen update prompt built in Compose: a decorative background image fills the width, while
 * a column of texts and buttons is anchored to the bottom edge. updateType picks the subtitle and
 * decides whether a skip action appears. The screen holds no state; the caller's onUpdate and
 * onSkipUpdate decide what a tap does.
 */
package ru.brisarex.dbz.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.BaseTextButton

/**
 * onSkipUpdate defaults to a no-op, so force-update callers can omit it.
 */
@Composable
fun UpdateAppScreen(
    updateType: UpdateType,
    onUpdate: () -> Unit,
    onSkipUpdate: () -> Unit = {},
) {

    // navigationBarsPadding keeps the bottom-aligned buttons clear of the system navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // FillBounds stretches the drawable without keeping its aspect ratio; the image is
        // decorative, so its contentDescription is null.
        Image(
            painter = painterResource(R.drawable.img_error_background),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds,
        )

        // Declared after the image, so it draws on top of it and sits at the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.update_available),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.onBackground,
            )
            // This when has no else, so it must cover every UpdateType; adding a type breaks
            // compilation until it gets a subtitle.
            Text(
                modifier = Modifier.padding(16.dp),
                text = stringResource(
                    when (updateType) {
                        UpdateType.FORCE_UPDATE -> R.string.force_update_subtitle
                        UpdateType.SOFT_UPDATE -> R.string.soft_update_subtitle
                    }
                ),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.onBackground,
            )
            BaseButton(
                text = stringResource(R.string.update_app),
                onClick = onUpdate,
                modifier = Modifier.padding(16.dp),
            )
            // Only soft updates show a skip button; for FORCE_UPDATE, onUpdate is the only action.
            if (updateType == UpdateType.SOFT_UPDATE)
                BaseTextButton(
                    text = stringResource(R.string.skip_update_app),
                    onClick = onSkipUpdate,
                )
            // padding(vertical = 12.dp) adds 12dp above and below, giving 24dp of space under the
            // last button.
            Spacer(modifier = Modifier.padding(vertical = 12.dp))
        }
    }
}
