/*
 * Renders a scrollable promotional screen: a header image on a gray band, then two rows, each with
 * layered icons and an indented text block. The scrolling Column and the button Column are
 * siblings inside one full-size Box, so the buttons overlay the content instead of pushing it
 * down. A tall trailing spacer lets the last text scroll clear of them. When needSkip is true, a
 * text button is added that reads the notification state at click time and then calls either
 * onNext or onNotifications.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.BaseTextButton
import ru.brisarex.dbz.ui.theme.GrayBackground
import ru.brisarex.dbz.utils.areNotificationsFullyEnabled

/**
 * Of the callbacks, only onNext and onNotifications are invoked, both from the skip button, and
 * needSkip decides whether that button is composed at all.
 */
@Composable
fun ProScreen(
    onBack: () -> Unit,
    onNotifications: () -> Unit,
    onNext: () -> Unit,
    needSkip: Boolean,
) {
    // The context is read here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read; it is needed to build
    // NotificationManagerCompat.
    val context = LocalContext.current

    // navigationBarsPadding keeps both columns, including the bottom-aligned buttons, clear of the
    // system navigation bar.
    Box(
        Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // The gray band spans the full width while the image is centered in it;
            // statusBarsPadding on the image adds top space, so the band grows and its gray shows
            // behind the status bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(GrayBackground)
            ) {
                Image(
                    painter = painterResource(R.drawable.pro_header),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .statusBarsPadding()
                )
            }

            Box(
                modifier = Modifier.padding(top = 32.dp),
            ) {
                // Both icons sit at the same origin and differ only by padding: the primary-tinted
                // filled icon is offset by (18, 5) dp and the outline by (20, 1) dp, so the fill
                // shows shifted down and to the left of the outline.
                Box {
                    Icon(
                        painter = painterResource(R.drawable.ic_time_filled_36),
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary,
                        modifier = Modifier.padding(start = 18.dp, top = 5.dp)
                    )

                    Icon(
                        painter = painterResource(R.drawable.ic_time_outline_36),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 20.dp, top = 1.dp),
                        tint = MaterialTheme.colors.onBackground
                    )
                }
            }
            // The 80 dp start padding indents the text well past the icons' start offsets, leaving
            // a left margin for the icon column.
            Text(
                stringResource(R.string.pro_explanation),
                color = MaterialTheme.colors.onBackground,
                modifier = Modifier.padding(start = 80.dp, end = 16.dp),
                fontSize = 16.sp,
            )

            Box(
                modifier = Modifier.padding(top = 14.dp),
            ) {
                Box {
                    Icon(
                        painter = painterResource(R.drawable.ic_mail_fiiled_big),
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary,
                        modifier = Modifier.padding(start = 19.dp, top = 7.dp)
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_mail_outline_big),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 22.dp, top = 4.dp),
                        tint = MaterialTheme.colors.onBackground
                    )
                    // The Spacer is used as a filled 12 dp primary-colored circle, placed 52 dp
                    // from the start and 4 dp down. It is declared last in the Box, so it draws
                    // over both mail icons.
                    Spacer(
                        modifier = Modifier
                            .padding(start = 52.dp, top = 4.dp)
                            .size(12.dp)
                            .background(
                                color = MaterialTheme.colors.primary,
                                shape = CircleShape
                            )
                    )
                }
            }
            Text(
                stringResource(R.string.pro_explanation),
                color = MaterialTheme.colors.onBackground,
                modifier = Modifier.padding(start = 80.dp, end = 16.dp),
                fontSize = 16.sp,
            )

            // The 140 dp of trailing space lets the scrolled content extend below the overlaid
            // buttons, so the final text can be scrolled up above them.
            Spacer(Modifier.height(140.dp))
        }

        // This Column is declared after the scrolling Column and aligned to BottomCenter, so it
        // stays fixed and draws on top while the content scrolls beneath it.
        Column(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top
        ) {
            BaseButton(
                text = stringResource(R.string.connect_pro_service),
                onClick = {}
            )
            // The 16 dp gap and the skip button are composed only when needSkip is true; otherwise
            // the main button stands alone.
            if (needSkip) {
                Spacer(modifier = Modifier.height(16.dp))
                // Notification status is checked on each click rather than at composition. If
                // areNotificationsFullyEnabled returns true, onNext is called; otherwise
                // onNotifications is called.
                BaseTextButton(
                    text = stringResource(R.string.show_everybody),
                    onClick = {
                        val notificationManagerCompat = NotificationManagerCompat.from(context)
                        if (notificationManagerCompat.areNotificationsFullyEnabled()) {
                            onNext.invoke()
                        } else {
                            onNotifications.invoke()
                        }
                    },
                )
            }
        }
    }
}
