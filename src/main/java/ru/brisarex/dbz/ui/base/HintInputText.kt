/*
 * Provides two Compose UI pieces: a full-width list row whose text turns red on a flag, and an
 * outlined text field bound to a MutableState<TextFieldValue>. The field writes each edit back
 * into that state and clears focus on the Done action. It can also request focus once through a
 * FocusRequester attached to its modifier.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@ExperimentalMaterialApi
@Composable
fun ChooseListItem(
    text: String,
    isRed: Boolean,
    modifier: Modifier = Modifier
) {
    // When isRed is false, Color.Unspecified lets the text take its color from the surrounding
    // text style.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = if (isRed) Color.Red else Color.Unspecified,
        fontSize = 16.sp
    )
}

@Composable
@ExperimentalComposeUiApi
fun HintInputText(
    modifier: Modifier = Modifier,
    text: MutableState<TextFieldValue>  = remember {  mutableStateOf(TextFieldValue()) },
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        imeAction = ImeAction.Done
    ),
    needRequestFocus: Boolean = false,
    singleLine: Boolean = true
) {
    // The requester exists only when needRequestFocus is true; the later `!!` and `?.` rely on
    // this pairing.
    val requester = if (needRequestFocus) remember { FocusRequester() } else null
    val focusManager = LocalFocusManager.current
    val keyboardHelper = LocalSoftwareKeyboardController.current
    // This reads the same composition local as focusManager and is the one used by the dispose
    // block.
    val focusManger = LocalFocusManager.current

    // Drop focus and hide the keyboard when the field leaves the composition
    DisposableEffect(Unit) {
        onDispose {
            focusManger.clearFocus()
            // The keyboard controller can be null, so hiding is skipped in that case.
            keyboardHelper?.hide()
        }
    }
    OutlinedTextField(
        value = text.value,
        onValueChange = { newState: TextFieldValue ->
            text.value = newState
        },
        modifier = if (needRequestFocus)  modifier.focusRequester(requester!!) else modifier,
        textStyle = LocalTextStyle.current.copy(
            color = MaterialTheme.colors.onBackground,
            fontSize = 17.sp
        ),
        label = { Text(label) },
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        singleLine = singleLine,
        shape = RoundedCornerShape(10.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = MaterialTheme.colors.onBackground,
        )
    )
    if (needRequestFocus) {
        // The Unit key makes focus be requested once per entry into the composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            requester?.requestFocus()
        }
    }
}
