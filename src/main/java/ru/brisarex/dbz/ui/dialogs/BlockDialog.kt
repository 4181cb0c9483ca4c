/*
 * Shows a confirmation dialog for adding the profile's current user to the black list. It has a
 * bold title, a description that depends on whether the session is a client or a worker, a red
 * confirm button, and a cancel text. Both actions close the dialog by navigating up. The confirm
 * action also asks ProfileViewModel to block the user it is currently showing.
 */
package ru.brisarex.dbz.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import info.dombezzabot.client.R
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.theme.Primary
import ru.brisarex.dbz.ui.theme.Red
import ru.brisarex.dbz.ui.theme.Typography
import ru.brisarex.dbz.ui.theme.White
import ru.brisarex.dbz.utils.noRippleClickable
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@Composable
fun BlockDialog(
    profileViewModel: ProfileViewModel,
    navController: NavController,
) {

    // Collected from the view model's state flow, so the click handler reads whatever user is
    // current when the button is pressed.
    val user = profileViewModel.user.collectAsState()

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the click lambdas.
    val title = stringResource(R.string.to_black_list_title)
    val toBlackList = stringResource(R.string.to_black_list)
    val cancel = stringResource(R.string.cancel)

    Column(
        modifier = Modifier
            .background(
                White,
                RoundedCornerShape(8.dp),
            ),
        verticalArrangement = Arrangement.Top,
    ) {

        Text(
            title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, end = 40.dp, top = 43.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        // ApiService.isClient selects the customer wording or the worker wording; it is read each
        // time this composes.
        Text(
            stringResource(
                if (ApiService.isClient) R.string.black_list_for_customer_desc else R.string.black_list_for_worker_desc
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(36.dp))

        BaseButton(
            toBlackList,
            {
                // When no user is loaded yet, the block call is skipped. The dialog still closes,
                // because navigateUp runs either way.
                user.value?.let {
                    // The user is identified to the view model only by id.
                    profileViewModel.blockUser(it.id)
                }
                navController.navigateUp()
            },
            backgroundColor = Red,
            textColor = Color.White,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Given 48 dp height and full width, the cancel text has a wide touch area even though it
        // has no ripple.
        Text(
            cancel,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .noRippleClickable {
                    // Cancel only closes the dialog and leaves the view model untouched.
                    navController.navigateUp()
                }
                .height(48.dp)
                .fillMaxWidth(),
            color = Primary,
            fontSize = 17.sp,
            style = Typography.subtitle1.copy(
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            ),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.SemiBold,
        )

        // Keeps 36 dp of space under the cancel row to match the gap above the button.
        Spacer(modifier = Modifier.height(36.dp))

    }

}
