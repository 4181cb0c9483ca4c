/*
 * Shows a one-page prompt asking the user to turn on notifications for the app, then hands control
 * back through the onNext callback. If notifications are already enabled when the screen composes,
 * it advances on its own. Otherwise the user can open the system notification settings for this
 * app, or skip ahead. This screen does not call onNext after it opens the settings page.
 */
package ru.brisarex.dbz.ui.screen.auth

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.BaseTextButton
import ru.brisarex.dbz.utils.areNotificationsFullyEnabled

@Composable
fun NotificationsPermissionScreen(
    onBack: () -> Unit,
    onNext: () -> Unit
) {
    val context = LocalContext.current

    val compat = NotificationManagerCompat.from(context)

    // Notifications are already allowed, so this step is skipped
    if (compat.areNotificationsFullyEnabled()) {
        // LaunchedEffect keyed on Unit runs onNext once while this branch stays in composition;
        // calling onNext directly here would fire it again on every recomposition.
        LaunchedEffect(Unit) {
            onNext()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        // The weight of 1f gives this column all height left over after the two buttons, so the
        // artwork and text are centred in that space and the buttons sit at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the bell as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_notifications_bell),
                contentDescription = null
            )

            Text(
                text = stringResource(R.string.allow_notifications),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 34.dp, bottom = 22.dp, start = 16.dp, end = 16.dp),
            )

            Text(
                text = stringResource(R.string.allow_notifications_subtitle),
                fontSize = 17.sp,
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }

        BaseButton(
            text = stringResource(R.string.allow),
            onClick = {
                val intent = Intent()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                }
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
                context.startActivity(intent)
            },
            modifier = Modifier.padding(vertical = 16.dp),
        )

        // Skip uses the same onNext as the automatic path, so the flow continues whether or not
        // notifications are enabled.
        BaseTextButton(
            text = stringResource(R.string.skip),
            onClick = onNext,
            modifier = Modifier.padding(bottom = 16.dp)
        )
    }
}
