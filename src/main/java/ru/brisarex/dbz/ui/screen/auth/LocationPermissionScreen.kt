/*
 * Onboarding step that asks for fine-location permission and then routes on the loaded profile.
 * Granting the permission (or already having it) or tapping skip sets finished. Once finished is
 * true and the view model's profile holds a value, a one-off effect calls onNext when the profile
 * lacks a city or categories, and onSkip otherwise. A denied request stamps buttonClickedTime from
 * the permission callback. That restarts the bottom effect, which opens a dialog whose confirm
 * action launches this app's system settings page.
 */
package ru.brisarex.dbz.ui.screen.auth

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.BaseTextButton
import ru.brisarex.dbz.ui.base.SimpleAlertDialog
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPermissionScreen(
    onBack: () -> Unit,
    viewModel: ProfileViewModel,
    onNext: () -> Unit,
    onSkip: () -> Unit
) {
    val context = LocalContext.current
    // Zero means no denial has happened yet, so the dialog effect ignores it on first composition.
    // Each denial stores a new timestamp, which gives a fresh key even after two denials in a row.
    var buttonClickedTime by remember { mutableStateOf(0L) }
    // Only the denial path is handled in this callback. A grant is picked up when the status
    // change recomposes the screen and the granted branch at the end sets finished.
    val permissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        onPermissionResult = { granted ->
            if (!granted) buttonClickedTime = System.currentTimeMillis()
        }

        )
    var finished by remember { mutableStateOf(false) }

    val profile = viewModel.getProfile(false).collectAsState()
    // Both conditions are needed because finished alone would route before the profile has loaded.
    // The Unit-keyed effect runs once per entry into this branch, so navigation fires a single
    // time rather than on every recomposition.
    if (finished && profile.value != null) {
        LaunchedEffect(key1 = Unit) {
            profile.value?.let {
                // Example: a profile with a city but null or empty categories goes to onNext. Only
                // a profile with both a city and at least one category takes onSkip.
                if (it.city == null || it.categories.isNullOrEmpty()) {
                    onNext()
                } else onSkip()
            } ?: viewModel.fetchProfile()
        }
    }

    var showForbiddenDialog by remember { mutableStateOf(false) }

    SimpleAlertDialog(
        showDialog = showForbiddenDialog,
        setShowDialog = { showForbiddenDialog = it },
        dialogTitle = stringResource(R.string.location_forbidden),
        dialogMessage = stringResource(R.string.location_forbidden_explanation),
        positiveClickListener = {
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package URI opens the settings screen on this app's details page, where
                    // the user can grant the permission that was denied.
                    data = Uri.fromParts("package", context.packageName, null)
                }
            context.startActivity(intent)
        },
        confirmText = stringResource(id = R.string.open_settings)
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        Toolbar(
            backClickListener = onBack
        )
        // weight(1f) lets the illustration and texts take the space left between the toolbar and
        // the buttons, which pushes the buttons to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.location_icon),
                contentDescription = null,
            )
            Text(
                text = stringResource(id = R.string.allow_geolocation),
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 34.dp,
                    bottom = 22.dp
                ),
                color = MaterialTheme.colors.onBackground,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = R.string.will_show_near_orders),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onBackground,
                fontSize = 17.sp,
                textAlign = TextAlign.Center
            )

        }
        BaseButton(
            text = stringResource(id = R.string.allow),
            onClick = {
                if (!permissionState.status.isGranted) {
                    permissionState.launchPermissionRequest()
                } else finished = true
            },
            modifier = Modifier
                .padding(vertical = 16.dp),
        )
        // Skipping goes through the same profile-based routing as a grant, so it still applies the
        // city and category check.
        BaseTextButton(
            text = stringResource(id = R.string.skip),
            onClick = {
                finished = true
            },
            modifier = Modifier
                .padding(bottom = 16.dp),
        )
    }
    // Keyed by the time of the last denied request so the dialog is shown again after each
    // request while still denied
    if (!permissionState.status.isGranted) {
        LaunchedEffect(key1 = buttonClickedTime) {
            if (buttonClickedTime != 0L) showForbiddenDialog = true
        }
    } else LaunchedEffect(key1 = Unit) { finished = true }
}
