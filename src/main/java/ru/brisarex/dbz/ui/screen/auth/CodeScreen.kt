/*
 * Renders the code-entry step of phone sign-in. The user types digits on an on-screen keyboard
 * into one shared string, and four boxes show it. When the string reaches four characters, an
 * effect passes it to AuthViewModel.getToken. Once the view model's isSucceed value reads true,
 * the screen stops drawing its content and calls onComplete instead. A countdown keeps a fallback
 * button disabled; afterwards it asks the view model for the other delivery channel or goes to
 * support, depending on isFromCall and VarioqubManager.phoneAuthMethod. The request's failure
 * lambda opens an alert that also offers support.
 */
package ru.brisarex.dbz.ui.screen.auth

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import kotlinx.coroutines.delay
import ru.brisarex.dbz.ui.base.AlertView
import ru.brisarex.dbz.ui.base.BaseTextButton
import ru.brisarex.dbz.ui.base.Keyboard
import ru.brisarex.dbz.ui.base.LargeToolbar
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.utils.PhoneAuthMethod
import ru.brisarex.dbz.utils.VarioqubManager
import ru.brisarex.dbz.viewmodels.AuthViewModel

/**
 * Draws one fixed 64dp rounded box per code position; a null digit renders as empty text, so
 * unfilled positions keep the same size as filled ones.
 */
@Composable
fun CodeDigitView(digit: String?) {
    Box(
        modifier = Modifier
            .size(64.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = digit ?: "",
            color = MaterialTheme.colors.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
fun CodeScreen(
    viewModel: AuthViewModel,
    backClickListener: () -> Unit = {},
    onRequestCall: () -> Unit = {},
    onRequestSms: () -> Unit = {},
    onRequestSupport: () -> Unit = {},
    onComplete: () -> Unit = {},
    isFromCall: Boolean = true,
) {
    // Single source of the typed code: the Keyboard writes into it, while the digit row and the
    // four-character check both read it, so all three stay in step.
    val input = remember { mutableStateOf("") }

    // remember only caches the view model's holder across recompositions; its value is read fresh
    // on each composition by the branch below.
    val succeed = remember { viewModel.isSucceed }

    // Set to true by the failure lambdas given to requestSms and requestCall, and back to false by
    // either AlertView button.
    val (alert, setAlert) = remember { mutableStateOf(false) }

    if (succeed.value) {
        // Keyed on Unit, so onComplete runs once while this branch stays in composition rather
        // than on every recomposition.
        LaunchedEffect(Unit) {
            onComplete()
        }
    } else {
        if (input.value.length == 4) {
            // Keyed on the code string, so a different four-digit code starts getToken again while
            // the same string does not; for example "1234" fires once, and deleting to "123" then
            // typing "5" fires again for "1235".
            LaunchedEffect(input.value) {
                viewModel.getToken(input.value) {}
            }
        }

        Column(modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
            verticalArrangement = Arrangement.Top) {
            // The title, the explanatory text and the timer label all switch on isFromCall, so one
            // screen serves both the call and the SMS flow.
            LargeToolbar(
                title = stringResource(if (isFromCall) R.string.accept_by_call else R.string.code_from_sms),
                onBack = backClickListener
            )

            Spacer(Modifier.height(12.dp))

            if (isFromCall) {
                // The phone number is set in bold between two template strings; the second
                // template also receives the phone as a format argument.
                val annotatedText1 = buildAnnotatedString {
                    append(stringResource(R.string.code_from_call_template_1))

                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onBackground,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(" ")
                        append(viewModel.phone)
                    }

                    append(" ")
                    append(stringResource(R.string.code_from_call_template_2, viewModel.phone))
                }

                Text(
                    text = annotatedText1,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    color = MaterialTheme.colors.labelSecondary,
                    fontSize = 17.sp
                )
            } else {
                // SMS variant: the surrounding spaces sit inside the bold span, and the text gets
                // padding on all sides instead of only horizontal padding.
                val annotatedText1 = buildAnnotatedString {
                    append(stringResource(R.string.code_from_sms_template_1))

                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onBackground,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(" ")
                        append(viewModel.phone)
                        append(" ")
                    }

                    append(stringResource(R.string.code_from_sms_template_2))
                }

                Text(
                    text = annotatedText1,
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colors.labelSecondary,
                    fontSize = 17.sp
                )
            }

            Spacer(Modifier.height(24.dp))

            Column(modifier = Modifier,
                verticalArrangement = Arrangement.Top) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // For input "12", getOrNull yields "1", "2", null, null, so only the first two
                    // boxes show digits; a spacer follows every box except the last, giving three
                    // gaps.
                    for (i in 0 until 4) {
                        val digit = input.value.getOrNull(i)?.toString()
                        CodeDigitView(digit)
                        if (i != 3) Spacer(modifier = Modifier.width(12.dp))
                    }
                }

                Spacer(Modifier.height(48.dp))

                Row(horizontalArrangement = Arrangement.Start) {
                    // Starts at 29 seconds for the call flow and 14 for SMS; remember keeps the
                    // count across recompositions of this Row.
                    var timerCount by remember { mutableStateOf(if (isFromCall) 29 else 14) }

                    // Keyed on Unit so the loop starts once; each decrement changes state, which
                    // redraws the label and re-evaluates the button's enabled flag until the count
                    // reaches 0.
                    LaunchedEffect(Unit) {
                        while (timerCount > 0) {
                            delay(1_000)

                            timerCount--
                        }
                    }

                    // While counting, the label reads as grey prompt, bold seconds and a grey
                    // unit; at zero it becomes a single primary-coloured action label.
                    val annotatedText = buildAnnotatedString {
                        if (timerCount > 0) {
                            withStyle(
                                style = SpanStyle(
                                    color = MaterialTheme.colors.labelSecondary,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(stringResource(if (isFromCall) R.string.not_receive_call else R.string.not_receive_sms))
                            }

                            withStyle(
                                style = SpanStyle(
                                    color = MaterialTheme.colors.onBackground,
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                append(" " + timerCount.toString() + " ")
                            }

                            withStyle(
                                style = SpanStyle(
                                    color = MaterialTheme.colors.labelSecondary,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(stringResource(R.string.seconds_short))
                            }
                        } else {
                            withStyle(
                                style = SpanStyle(
                                    color = MaterialTheme.colors.primary,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            ) {
                                // The label choice must mirror the onClick branches below: a call
                                // screen with the CALL method offers SMS, an SMS screen with the
                                // SMS method offers a call, and any other combination offers
                                // support.
                                append(
                                    stringResource(
                                        if (isFromCall && VarioqubManager.phoneAuthMethod == PhoneAuthMethod.CALL) R.string.auth_request_sms
                                        else if (!isFromCall && VarioqubManager.phoneAuthMethod == PhoneAuthMethod.SMS) R.string.auth_request_call
                                        else R.string.auth_request_support)
                                )
                            }
                        }
                    }

                    // Clicks are ignored until the countdown hits zero because enabled is tied to
                    // timerCount; the font weight also changes at that point.
                    BaseTextButton(text = annotatedText, onClick = {
                        if (isFromCall && VarioqubManager.phoneAuthMethod == PhoneAuthMethod.CALL) {
                            // onRequestSms is handed to the view model together with a lambda that
                            // opens the error alert, so this screen only reacts through those two
                            // callbacks.
                            viewModel.requestSms(onRequestSms) { setAlert(true) }
                        } else if (!isFromCall && VarioqubManager.phoneAuthMethod == PhoneAuthMethod.SMS) {
                            viewModel.requestCall(onRequestCall) { setAlert(true) }
                        } else {
                            onRequestSupport()
                        }
                    }, modifier = Modifier.padding(bottom = 16.dp),
                        enabled = timerCount <= 0,
                        fontWeight = if (timerCount > 0) FontWeight.SemiBold else FontWeight.Normal
                    )
                }
            }

            // fillMaxSize with bottom arrangement pushes the keyboard to the bottom of the
            // remaining space under the code and timer.
            Column(modifier = Modifier
                .fillMaxSize(),
                verticalArrangement = Arrangement.Bottom) {
                // lengthStringField must stay equal to the 4 boxes and the length check that triggers
                // getToken. A larger limit would leave extra digits unshown and skip verification.
                Keyboard(input, lengthStringField = 4)
            }
        }

        // Drawn only while sign-in has not succeeded; the description names the channel that was
        // just requested, SMS from the call screen and a call from the SMS screen, and its action
        // routes to support and closes the dialog.
        AlertView(
            show = alert,
            setShow = setAlert,
            title = stringResource(R.string.something_went_wrong),
            description = stringResource(if (isFromCall) R.string.auth_error_request_sms else R.string.auth_error_request_call),
            actionText = stringResource(R.string.auth_request_support),
            onAction = { onRequestSupport(); setAlert(false)},
            onCancel = { setAlert(false) }
        )
    }
}
