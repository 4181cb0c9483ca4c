/*
 * Edits the signed-in user's first and last name on a form that also shows their avatar. The
 * form's text fields are filled once from the ProfileViewModel profile flow. Tapping the avatar
 * opens the CameraDialog bottom sheet, which the screen and the dialog control through one shared
 * sheetState. The bottom button sends the typed names, plus the stored description, to
 * model.updateNames and then calls onDone or backClickListener. The isBeforeChat flag picks the
 * toolbar title, the button label and whether the delete-profile link can appear.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.launch

import info.dombezzabot.client.R

import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.base.BaseTextButton
import ru.brisarex.dbz.ui.base.CameraDialog
import ru.brisarex.dbz.ui.base.HintInputText
import ru.brisarex.dbz.ui.base.ImeAvoidingBox
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.ui.theme.getLabelSecondary
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@Preview
@Composable
fun EditProfileScreen(
    model: ProfileViewModel? = null,
    backClickListener: () -> Unit = {},
    onDone: () -> Unit = {},
    isBeforeChat: Boolean = false,
    isClient: Boolean = true,
    onLogout: (() -> Unit) = {}
) {
    // With the default null model, as in the preview, the screen returns before composing
    // anything.
    model ?: run {
        return
    }

    // Collecting the flow as state makes the screen recompose whenever the profile emits, which
    // refreshes the avatar and the dialog's remove option.
    val profile = model.getProfile(false).collectAsState()

    // The sheet starts hidden. Only the avatar click shows it, and CameraDialog receives the same
    // state object.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    val coroutineScope = rememberCoroutineScope()

    // remember has no key, so the field takes the profile's value only at first composition and
    // later profile emissions never overwrite what the user typed. The cursor is placed after the
    // text, so "abc" gives TextRange(3); a null name gives an empty value with the cursor at 0.
    val nameText: MutableState<TextFieldValue> =
        remember {
            mutableStateOf(profile.value?.firstname?.let {
                TextFieldValue(
                    it,
                    TextRange(it.length)
                )
            } ?: TextFieldValue("", TextRange(0)))
        }

    val surnameText: MutableState<TextFieldValue> =
        remember {
            mutableStateOf(profile.value?.lastname?.let {
                TextFieldValue(
                    it,
                    TextRange(it.length)
                )
            } ?: TextFieldValue("", TextRange(0)))
        }

    // This value is built like the name fields. On this screen it is read only by the two scroll
    // effects below.
    val descriptionText: MutableState<TextFieldValue> =
        remember {
            mutableStateOf(profile.value?.description?.let {
                TextFieldValue(
                    it,
                    TextRange(it.length)
                )
            } ?: TextFieldValue("", TextRange(0)))
        }


    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // When the screen leaves composition, focus is cleared with force and the keyboard is hidden,
    // so the keyboard does not stay open over the next screen.
    DisposableEffect(Unit) {
        onDispose {
            focusManager.clearFocus(true)
            softwareKeyboardController?.hide()
        }
    }

    val scrollState = rememberScrollState()

    // Reading this inset makes the screen recompose, and the effect below restart, each time the
    // keyboard opens or closes.
    val keyboardVisible = WindowInsets.isImeVisible

    // When the keyboard opens, this scrolls to the bottom if the cursor is within the last 200
    // characters of the description. For example, a length of 500 with the cursor at 350 scrolls,
    // because 350 > 300. Any text shorter than 200 characters always scrolls, because the
    // threshold is negative.
    LaunchedEffect(key1 = keyboardVisible, block = {
        if (keyboardVisible) {
            if (descriptionText.value.selection.end > descriptionText.value.text.length - 200) {
                coroutineScope.launch {
                    scrollState.animateScrollTo(Int.MAX_VALUE)
                }
            }
        }
    })

    // This restarts on every change to the value, including cursor moves. It does nothing while
    // the text still equals the loaded description, and it scrolls to the end only when the cursor
    // sits after the last character.
    LaunchedEffect(key1 = descriptionText.value, block = {
        if (descriptionText.value.text != profile.value?.description) {
            if (descriptionText.value.selection.end == descriptionText.value.text.length) {
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }
    })

    // Both the scrolling form and the bottom action column sit in this box. The action column is
    // aligned to the bottom and overlays the form.
    ImeAvoidingBox(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            Toolbar(
                title = if (isBeforeChat) stringResource(id = R.string.lets_meet) else stringResource(
                    R.string.personal_info
                ),
                backClickListener = backClickListener
            )

            // Only this inner column scrolls, so the toolbar stays fixed above it.
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top
            ) {
                // Clients get plain spacing here. Everyone else gets an explanatory paragraph
                // above the avatar.
                if (isClient) {
                    Spacer(modifier = Modifier.height(26.dp))
                } else {
                    Text(
                        text = stringResource(id = R.string.worker_personal_info_explanation),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        color = getLabelSecondary(MaterialTheme.colors),
                        fontSize = 17.sp
                    )
                }

                // When there is no avatar URL, the placeholder drawable is shown. A click anywhere
                // in the 130 dp circle opens the photo sheet.
                BaseImage(
                    url = profile.value?.avatarUrl, modifier = Modifier
                        .size(130.dp)
                        .clip(CircleShape)
                        .align(Alignment.CenterHorizontally)
                        .clickable {
                            coroutineScope.launch { sheetState.show() }
                        }, placeholder = R.drawable.ic_photo_placeholder
                )

                Spacer(modifier = Modifier.height(14.dp))

                val namePlaceholder = stringResource(id = R.string.name)
                HintInputText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = nameText,
                    label = namePlaceholder,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                    )
                )
                Spacer(modifier = Modifier.height(20.dp))

                val surnamePlaceholder = stringResource(id = R.string.surname)
                HintInputText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = surnameText,
                    label = surnamePlaceholder,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                    )
                )

                Text(
                    text = stringResource(id = R.string.surname_explanation),
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    color = getLabelSecondary(MaterialTheme.colors),
                    fontSize = 13.sp
                )

                // The trailing spacer lets the last fields scroll clear of the overlaid buttons.
                // It is shorter while the keyboard is open, because the delete link is hidden
                // then.
                Spacer(
                    modifier = Modifier
                        .height(if (keyboardVisible) 80.dp else 140.dp)
                        .width(50.dp)
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The names are sent exactly as typed, with no trimming or empty check. The
            // description sent is the one stored in the profile, not descriptionText, and null
            // becomes "". The update is requested before navigation, in the same click.
            BaseButton(
                text = stringResource(id = if (isBeforeChat) R.string.done else R.string.save),
                onClick = {
                    val firstname = nameText.value.text
                    val lastname = surnameText.value.text
                    val description = profile.value?.description ?: ""

                    model.updateNames(firstname, lastname, description)

                    if (isBeforeChat) {
                        // Before a chat, the caller decides where to go next.
                        onDone()
                    } else {
                        // Otherwise saving simply leaves the screen, the same way the toolbar's
                        // back action does.
                        backClickListener()
                    }
                }
            )

            // The delete link needs three conditions: this is not the pre-chat flow, the keyboard
            // is hidden, and the global ApiService.isClient flag is set. That flag is separate
            // from the isClient parameter. Its click only calls onLogout.
            if (!isBeforeChat) {
                if (!keyboardVisible) {
                    if (ApiService.isClient) {
                        val deleteOwnProfilePlaceholder =
                            stringResource(id = R.string.delete_own_profile)
                        BaseTextButton(
                            text = deleteOwnProfilePlaceholder,
                            onClick = { onLogout() },
                            modifier = Modifier.padding(top = 16.dp),
                            color = MaterialTheme.colors.error
                        )
                    }
                }
            }
        }
    }

    // The dialog is composed outside the box so that the bottom sheet covers the whole screen. The
    // remove option is offered only when the current avatar URL is non-empty. Removing the avatar
    // or picking a new image is handed to the view model, and the new avatar reaches the screen
    // through the collected profile.
    CameraDialog(
        modifier = Modifier.navigationBarsPadding(),
        needRemoveItem = !profile.value?.avatarUrl.isNullOrEmpty(),
        removeClickListener = { model.deleteAvatar() },
        successListener = { model.updateAvatarImage(it) },
        sheetState = sheetState,
        scope = coroutineScope,
        viewModel = model
    )
}
