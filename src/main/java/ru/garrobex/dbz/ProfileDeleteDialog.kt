/*
 * Shows a confirmation dialog for deleting the user's profile, using a profile view model, an
 * Android context, the nav controller and a shared auth-flow flag. The button labelled delete
 * calls profileViewModel.deleteProfile and leaves the dialog, and the deletion's completion
 * callback sets the shared isAuthFlow state. The back button only leaves the dialog. The content
 * slot holds a gift banner that opens an external page in a browser.
 */
package ru.garrobex.dbz

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.dialogs.DeleteDialog
import ru.brisarex.dbz.ui.widgets.GiftView
import ru.brisarex.dbz.utils.extensions.openWebBrowser
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class ProfileDeleteDialog(
    private val profileViewModel: ProfileViewModel,
    private val context: Context,
    private val navController: NavHostController,
    private val isAuthFlow: MutableState<Boolean>
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {

        // In onNegativeClick, navigateUp runs as soon as deleteProfile returns rather than inside
        // its callback, so leaving the dialog does not wait for the completion callback to fire.
        DeleteDialog(
            title = stringResource(R.string.profile_deletion),
            description = stringResource(R.string.profile_deletion_confirm),
            negativeButtonText = stringResource(R.string.delete),
            onNegativeClick = { endProgress ->
                // After the profile is deleted, switch to the auth flow and stop the progress indicator
                profileViewModel.deleteProfile(context) {
                    isAuthFlow.value = true
                    endProgress()
                }
                navController.navigateUp()
            },
            positiveButtonText = stringResource(R.string.app_back),
            content = {
                Spacer(modifier = Modifier.height(12.dp))
                GiftView(
                    onClick = { context.openWebBrowser("https://t.me/example_news") },
                    text = R.string.gifts_description
                )
                Spacer(modifier = Modifier.height(12.dp))
            },
            onPositiveClick = {
                navController.navigateUp()
            }
        )
    }
}
