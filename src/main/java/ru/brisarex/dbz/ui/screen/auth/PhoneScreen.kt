/*
 * Shows the phone-number step of sign-in, where the user enters a number after a fixed "+7" prefix
 * and asks for a code by call or SMS. Digits reach the screen through a custom Keyboard that
 * writes into a shared MutableState, and the screen formats them against a mask for display and
 * submission. The send button needs a complete number and a ticked consent box, and it is locked
 * for 10 seconds after each request. The timestamp behind that lock lives in AuthViewModel, so the
 * lock can outlast this composition. If the code request fails, an alert offers the other delivery
 * method.
 */
package ru.brisarex.dbz.ui.screen.auth

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import kotlinx.coroutines.delay
import ru.brisarex.dbz.ui.base.AlertView
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.ImeAvoidingColumn
import ru.brisarex.dbz.ui.base.Keyboard
import ru.brisarex.dbz.ui.base.LargeToolbar
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.theme.LabelLightTertiary
import ru.brisarex.dbz.ui.theme.LabelSecondary
import ru.brisarex.dbz.utils.AnalyticsManager
import ru.brisarex.dbz.utils.AuthEvent
import ru.brisarex.dbz.utils.PhoneAuthMethod
import ru.brisarex.dbz.utils.VarioqubManager
import ru.brisarex.dbz.utils.formatNumber
import ru.brisarex.dbz.viewmodels.AuthViewModel

/**
 * Navigation is left to the caller through these callbacks; the screen itself only reads and
 * writes AuthViewModel state and starts its requests.
 */
@ExperimentalFoundationApi
@Composable
@Preview
fun PhoneScreen(
    authViewModel: AuthViewModel,
    backClickListener: () -> Unit = {},
    onRequestCall: () -> Unit = {},
    onRequestSms: () -> Unit = {},
    onPrivacy: () -> Unit = {},
    onAgreement: () -> Unit = {},
) {
    // Seeds the input from the number already held by the view model, dropping a leading "+7"
    // because that prefix is drawn as its own Text. Because the value is remembered, this runs
    // only on first composition, and later changes to authViewModel.phone are not picked up.
    val phoneStringState = remember {
        mutableStateOf(authViewModel.phone.let {
            if (it.startsWith("+7")) it.substringAfter("+7", it) else it
        })
    }
    // The delegate is only for reading. The MutableState object itself is handed to Keyboard,
    // which is how digits get into this screen.
    val phoneString by phoneStringState
    var buttonEnabled by remember { mutableStateOf(true) }

    // The formatted full number has 13 characters: 10 X placeholders, one space and two dashes.
    // The button's enabled check compares against that 13, and maskLength here comes out as 10.
    val mask = "XXX XXX-XX-XX"
    // Number of digit placeholders in the mask
    val maskLength = mask
        .filter { it == 'X' || it.isDigit() || it == '+' }
        .length
    // The value comes from the view model rather than local state, so a request made earlier and
    // shown on a later visit to this screen still drives the cooldown below.
    val lastButtonClickTime by authViewModel.lastButtonClickTime.collectAsState()
    // Consent starts ticked, and the send button stays disabled while it is unticked.
    var checked by remember { mutableStateOf(true) }
    var showAlert by remember { mutableStateOf(false) }

    // This flag makes the "started entering" analytics event fire only once for as long as this
    // composition is remembered. It is never reset.
    var isStartEnteringPhoneNumber by remember { mutableStateOf(false) }

    // Keep the button disabled for 10 seconds after the last code request
    LaunchedEffect(lastButtonClickTime) {
        // A new click timestamp cancels the running effect and relaunches it. For example, a click
        // 4000 ms ago disables the button and waits the remaining 6000 ms. If 10 s or more have
        // passed, nothing happens and the button stays enabled.
        if (System.currentTimeMillis() - lastButtonClickTime < 10 * 1000L) {
            buttonEnabled = false
            delay(10 * 1000L - (System.currentTimeMillis() - lastButtonClickTime))
            buttonEnabled = true
        }
    }

    ImeAvoidingColumn(
        Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        LargeToolbar(stringResource(R.string.your_phone_number), backClickListener)

        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        modifier = Modifier.padding(start = 16.dp, end = 24.dp),
                        text = "+7",
                        color = MaterialTheme.colors.onBackground,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 20.sp
                    )

                    // The analytics event is reported from composition, once, when a number is first
                    // shown.
                    if (phoneString.isNotEmpty()) {
                        // This side effect runs during composition. Setting the flag before
                        // reporting stops the recomposition it triggers from reporting a second
                        // time.
                        if (!isStartEnteringPhoneNumber) {
                            isStartEnteringPhoneNumber = true
                            AnalyticsManager.reportAuthEvent(AuthEvent.STARTED_ENTERING_PHONE_NUMBER)
                        }
                        Text(
                            text = formatNumber(phoneString, mask),
                            color = MaterialTheme.colors.onBackground,
                            fontSize = 20.sp
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.phone_placeholder),
                            color = LabelLightTertiary,
                            fontSize = 20.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.height(11.dp))
                Separator(Modifier.padding(start = 16.dp, end = 16.dp))

                Spacer(modifier = Modifier.height(8.dp))

                // Any method other than CALL, including SMS, gets the SMS wording. The button, the
                // alert and the click handler below use the same split.
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(
                        when (VarioqubManager.phoneAuthMethod) {
                            PhoneAuthMethod.CALL -> R.string.phone_auth_explanation
                            else -> R.string.phone_auth_sms_explanation
                        }
                    ),
                    color = MaterialTheme.colors.LabelSecondary,
                    fontSize = 17.sp,
                )
            }

            // This column is aligned to the bottom of the Box, so the button, consent row and
            // keyboard sit over the bottom of the full-size layout while the column above stays at
            // the top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                // Clicking writes the timestamp first, so the cooldown effect disables the button
                // at once, whatever the outcome of the request. needVerify is true only for SMS.
                // The phone is saved as "+7 " plus the formatted digits before getCode is called.
                // On success the screen navigates by method, and on error it raises the alert.
                BaseButton(
                    text = stringResource(
                        when (VarioqubManager.phoneAuthMethod) {
                            PhoneAuthMethod.CALL -> R.string.receive_call
                            else -> R.string.receive_sms
                        }
                    ),
                    enabled = buttonEnabled && formatNumber(
                        phoneString,
                        mask
                    ).length == 13 && checked,
                    onClick = {
                        authViewModel.lastButtonClickTime.value = System.currentTimeMillis()
                        val needVerify =
                            VarioqubManager.phoneAuthMethod == PhoneAuthMethod.SMS

                        authViewModel.phone =
                            "+7 " + formatNumber(phoneString, mask)

                        authViewModel.getCode(
                            authViewModel.phone,
                            needVerify,
                            onSuccess = {
                                if (VarioqubManager.phoneAuthMethod == PhoneAuthMethod.CALL) {
                                    onRequestCall()
                                } else {
                                    onRequestSms()
                                }
                            },
                            onError = {
                                showAlert = true
                            }
                        )
                    })

                // The two links are separate tagged ranges inside a single text. The tags are how
                // the tap handler below maps a character offset back to a link.
                val annotatedLinkString: AnnotatedString = buildAnnotatedString {
                    append(stringResource(R.string.by_continue_you_agree))
                    append(" ")

                    // Everything appended until the matching pop() carries this tag, so the tag
                    // covers only the styled link text.
                    pushStringAnnotation(
                        tag = "Privacy",
                        annotation = "Privacy"
                    )

                    withStyle(style = SpanStyle(color = MaterialTheme.colors.primary, fontWeight = FontWeight.SemiBold)) {
                        append(stringResource(R.string.privacy_policy))
                    }

                    // Without this pop the following " and " text would also count as part of the
                    // privacy link.
                    pop()
                    append(" ")

                    append(stringResource(R.string.and))
                    append(" ")

                    pushStringAnnotation(
                        tag = "Agreement",
                        annotation = "Agreement"
                    )

                    withStyle(style = SpanStyle(color = MaterialTheme.colors.primary, fontWeight = FontWeight.SemiBold)) {
                        append(stringResource(R.string.agreement))
                    }

                    pop()
                }

                Row(
                    modifier = Modifier.padding(16.dp),
                ) {
                    // Unticking clears the checked condition and so disables the send button.
                    Checkbox(
                        checked = checked,
                        onCheckedChange = { checked = it },
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )

                    // Passing start and end as the tapped offset returns only the annotations
                    // whose range covers that character. getOrNull(0) yields null for taps on the
                    // plain text. The two link ranges do not overlap, so a tap fires at most one
                    // callback.
                    ClickableText(
                        modifier = Modifier.padding(start = 4.dp),
                        style = TextStyle(
                            color = MaterialTheme.colors.LabelSecondary,
                            fontSize = 15.sp,
                            textAlign = TextAlign.Start
                        ),
                        text = annotatedLinkString,
                        onClick = { offset ->
                            annotatedLinkString.getStringAnnotations(
                                tag = "Privacy",
                                start = offset,
                                end = offset
                            ).getOrNull(0)?.let {
                                onPrivacy()
                            }

                            annotatedLinkString.getStringAnnotations(
                                tag = "Agreement",
                                start = offset,
                                end = offset
                            ).getOrNull(0)?.let {
                                onAgreement()
                            }
                        }
                    )
                }
                // Keyboard gets both the state to edit and the digit count of 10 to work with.
                // Every edit it makes recomposes this screen.
                Keyboard(phoneStringState, maskLength)
            }
        }
    }

    // The alert is visible only after a failed getCode. Its message names the method that failed,
    // and its action button offers the other one.
    AlertView(
        showAlert,
        { showAlert = it },
        stringResource(R.string.something_went_wrong),
        stringResource(
            when (VarioqubManager.phoneAuthMethod) {
                PhoneAuthMethod.CALL -> R.string.auth_error_request_call
                else -> R.string.auth_error_request_sms
            }
        ),
        stringResource(
            when (VarioqubManager.phoneAuthMethod) {
                PhoneAuthMethod.CALL -> R.string.auth_request_sms
                else -> R.string.auth_request_call
            }
        ),
        onAction = {
            when (VarioqubManager.phoneAuthMethod) {
                // For the alternate method, success and error both go on to the same next screen.
                // The alert is hidden as soon as the request has been started.
                PhoneAuthMethod.CALL -> authViewModel.requestSms(
                    onSuccess = { onRequestSms() },
                    onError = { onRequestSms() }
                )

                else -> authViewModel.requestCall(
                    onSuccess = { onRequestCall() },
                    onError = { onRequestCall() }
                )
            }
            showAlert = false
        },
        onCancel = { showAlert = false }
    )
}
