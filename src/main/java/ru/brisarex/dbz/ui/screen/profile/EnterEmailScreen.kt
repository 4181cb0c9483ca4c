/*
 * Lets the user edit their profile email address and submit it through ProfileViewModel. The text
 * field is seeded from the profile flow, and the Done button sends the current text with
 * updateEmail. A local progress flag shows the button's spinner until either callback runs.
 * Success leaves the screen through backClickListener, while failure turns the throwable into a
 * localized message shown as a long Toast.
 */
package ru.brisarex.dbz.ui.screen.profile

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.network.errors.ApiError
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.HintInputText
import ru.brisarex.dbz.ui.base.ImeAvoidingBox
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.ui.error.InvalidPhoneError
import ru.brisarex.dbz.ui.theme.getLabelSecondary
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@Composable
@Preview
@ExperimentalComposeUiApi
fun EnterEmailScreen(model: ProfileViewModel? = null, backClickListener: () -> Unit = {}) {
    // Read during composition because the click and error lambdas run outside composition, where
    // LocalContext cannot be read; they use this context for getString and Toast.
    val context = LocalContext.current
    // With a null model, as in the preview, nothing at all is drawn.
    if (model != null) {
        // Collected as Compose state, so each value the profile flow emits recomposes the screen.
        val profile = model.getProfile(false).collectAsState()
        val emailText =
            remember {
                val init = profile.value?.email ?: ""
                mutableStateOf(
                    TextFieldValue(init, TextRange(init.length))
                )
            }

        // The Column stacks the toolbar, field and explanation from the top, while the button
        // below is aligned separately to the bottom centre of this box.
        ImeAvoidingBox(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
        ) {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Toolbar(
                    title = stringResource(R.string.email),
                    backClickListener = backClickListener
                )
                Spacer(modifier = Modifier.height(8.dp))
                HintInputText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = emailText,
                    label = stringResource(id = R.string.email),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        keyboardType = KeyboardType.Email
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.email_explanation),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.getLabelSecondary(),
                    fontSize = 12.sp
                )
            }

            // Remembered across recompositions. It is set true on click and cleared by both the
            // success and error callbacks, and it drives the button's showProgress.
            val updateEmailInProgress = remember { mutableStateOf(false) }

            // The email is read from the field when the button is clicked, not during composition.
            // In the error handler, every listed ApiError subtype except UnknownError shows the
            // server-error string. UnknownError and any throwable not matched by name show the
            // unknown-error string. InvalidPhoneError gets its own message.
            BaseButton(
                text = stringResource(id = R.string.done),
                onClick = {
                    updateEmailInProgress.value = true
                    val email = emailText.value.text

                    val handleResult = { updateEmailInProgress.value = false; backClickListener() }
                    val handleError = { e: Throwable ->
                        updateEmailInProgress.value = false

                        val error = when (e) {
                            is ApiError ->
                                when (e) {
                                    is ApiError.BadRequest -> context.getString(R.string.error_server)
                                    is ApiError.Forbidden -> context.getString(R.string.error_server)
                                    is ApiError.InternalServerError -> context.getString(R.string.error_server)
                                    is ApiError.NoContent -> context.getString(R.string.error_server)
                                    is ApiError.NotFound -> context.getString(R.string.error_server)
                                    is ApiError.Unauthorized -> context.getString(R.string.error_server)
                                    is ApiError.UnknownError -> context.getString(R.string.error_unknown)
                                }
                            is InvalidPhoneError -> context.getString(R.string.error_invalid_phonenumber)
                            else -> context.getString(R.string.error_unknown)
                        }

                        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
                    }

                    model.updateEmail(email, handleResult, handleError)
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                showProgress = updateEmailInProgress.value
            )
        }
    }
}
