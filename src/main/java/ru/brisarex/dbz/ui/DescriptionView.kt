/*
 * Two composables for order and profile screens. DescriptionView shows a titled description block,
 * with placeholder text when there is no description. ErrorDialog observes a shared error flow. A
 * 426 status navigates to the forced update screen, and any other error shows an alert. Writing
 * null into that flow is what hides the alert, so the dialog and the code that sets errors share
 * that flow as their only state.
 */
package ru.brisarex.dbz.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import info.dombezzabot.client.R
import kotlinx.coroutines.flow.MutableStateFlow
import ru.brisarex.dbz.data.ErrorResponse
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@Composable
fun DescriptionView(description: String?, onClick: (() -> Unit)? = null) {
    Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top) {
        // Passing onClick makes the title clickable and also switches the text below into a
        // collapsed preview.
        OrderScreenTitleView(stringResource(R.string.description), onClick)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Null, empty and whitespace-only descriptions all show the placeholder. With a click
            // handler the text is cut to one ellipsized line, and without one it shows in full.
            Text(
                text = if (description.isNullOrBlank()) stringResource(R.string.no_desc_add_photo) else description,
                color = MaterialTheme.colors.onBackground,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (onClick != null) 1 else Int.MAX_VALUE
            )
        }
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
fun ErrorDialog(
    errorStateFlow: MutableStateFlow<ErrorResponse?>,
    isAuthFlow: MutableState<Boolean>,
    profileViewModel: ProfileViewModel,
    navController: NavHostController
) {
    // collectAsState recomposes this dialog whenever the flow's value changes, so clearing it to
    // null makes the let block below emit nothing.
    val errorState = errorStateFlow.collectAsState()
    val context = LocalContext.current

    errorState.value?.let {
        // 426 Upgrade Required: send the user to the forced update screen
        if (it.statusCode == 426) {
            // Keyed on Unit, the navigation runs once when this branch enters composition rather
            // than on every recomposition. It runs again only after the branch leaves composition
            // and returns.
            LaunchedEffect(Unit) {
                // setPopUpTo with inclusive true and saveState false removes the Auth or Main
                // entry and everything above it. Back navigation then cannot return behind the
                // update screen, and no state of the popped screens is kept.
                navController.navigate(
                    route = UpdateScreens.ForceUpdate.name,
                    navOptions = NavOptions
                        .Builder()
                        .setPopUpTo(
                            if (isAuthFlow.value) Screen.Auth.name else Screen.Main.name,
                            true,
                            false
                        )
                        .build())
            }
        } else {
            // Dismissing by tapping outside or pressing back only clears the error and never runs
            // the confirm lambda. The OK button instead hands the flow, its collected state and
            // the auth flag to ErrorDialogAuthLambda. The body text falls back to a generic
            // message when the description is null or empty.
            AlertDialog(
                onDismissRequest = { errorStateFlow.value = null },
                confirmButton = {
                    Text(
                        stringResource(R.string.ok).uppercase(),
                        modifier = Modifier
                            .padding(16.dp)
                            .clickable(
                                onClick = ErrorDialogAuthLambda(
                                    profileViewModel, context, errorStateFlow, errorState, isAuthFlow, navController
                                )
                            )
                            .padding(16.dp),
                        color = MaterialTheme.colors.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                },
                title = {
                    Text(
                        stringResource(R.string.error),
                        fontWeight = FontWeight.SemiBold
                    )
                },
                text = {
                    Text(
                        if (errorState.value?.getDescription().isNullOrEmpty()) stringResource(
                            R.string.something_went_wrong
                        ) else errorState.value!!.getDescription(),
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.60f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            )
        }
    }
}
