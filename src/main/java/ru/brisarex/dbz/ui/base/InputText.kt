/*
 * Renders a styled single-field text input and provides a regex-based text reformatting helper.
 * The caller owns the text as a MutableState; every edit passes through onValueChanged, which can
 * run a formatter before writing the state back. The field draws its own rounded background,
 * overlays a hint or secondary text on the inner text field, and clears focus when the keyboard
 * Done action fires. It requests focus once on first composition when asked to.
 */
package ru.brisarex.dbz.ui.base

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.brisarex.dbz.ui.theme.getTextHintColor
import ru.brisarex.dbz.ui.theme.Typography

//форматирование введенного текста
inline fun CharSequence.format(regex: Regex, format: String): CharSequence {
    // Empty input is returned as is, without running the regex.
    if (this.isEmpty()) return this
    // matchEntire needs the whole sequence to match, so a partial match falls through to returning
    // the original text.
    val matchesResult = regex.matchEntire(this)
    return if (matchesResult != null) {
        // groupValues[0] is the whole match, so dropping it leaves only the capture groups as
        // format arguments. For example, regex (\d{3})(\d{2}) with format "%s-%s" turns "12345"
        // into "123-45".
        val args = matchesResult.groupValues.let { list -> ArrayList<String>(list).also { it.removeFirst() } }.toTypedArray()
        format.format(args = args)
    } else {
        this
    }
}


/**Поля ввода */
@SuppressLint("ModifierParameter")
@Preview
@Composable
fun InputText(
    outerModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
    innerModifier: Modifier = Modifier,

    enabled: Boolean = true,
    needRequestFocus: Boolean = false,

    hint: String = "",
    text: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue()) },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Sentences, imeAction = ImeAction.Done),
    formatter: ((String) -> String)? = null,
    visualTransformation: VisualTransformation? = null,

    bgColor: Color = MaterialTheme.colors.surface,
    textAlign: TextAlign = TextAlign.Center,

    fontSize: TextUnit = 18.sp,
    fontColor: Color = MaterialTheme.colors.onBackground,

    cornerRadius: Dp = 12.dp,

    // centred text gets a centred box, otherwise top-start
    innerAlignment: Alignment = if (textAlign == TextAlign.Center) Alignment.Center else Alignment.TopStart,

    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,

    secondaryText: String? = null,
    onDone: () -> Unit = {},
    onValueChanged: (TextFieldValue) -> Unit = remember(formatter, text) {
        { value ->
            val currText = value.text
            // Without a formatter, the raw text goes through unchanged.
            val newFormat = formatter?.invoke(currText) ?: currText
            if (formatter != null) {
                // A new value is written only when the text or the selection differs, which avoids
                // redundant state writes. It keeps just the formatted text and the incoming
                // selection as is, even if formatting changed the length.
                if (text.value.text != newFormat || !text.value.selection.equals(value.selection))
                    text.value = TextFieldValue(newFormat, value.selection)
            } else {
                // Without a formatter, the whole incoming value is stored, including its
                // composition range.
                if (text.value != value)
                    text.value = value
            }
        }
    }
) {
    val fm: FocusManager = LocalFocusManager.current

    val requester: FocusRequester? = if (needRequestFocus) remember { FocusRequester() } else null

    // The !! cannot fail here: requester is non-null exactly when needRequestFocus is true.
    val md: Modifier = if (needRequestFocus) outerModifier.focusRequester(requester!!) else outerModifier

    val tt = text.value

    // The background is appended after the outer modifier, so the default horizontal padding stays
    // outside the rounded background.
    val bg: Modifier = md.background(color = bgColor, shape = RoundedCornerShape(cornerRadius))

    // An explicit transformation wins. Otherwise a Password keyboard type masks the characters.
    val  visualTransformation = visualTransformation ?: if (keyboardOptions.keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None

    BasicTextField(
        value = tt,
        onValueChange = onValueChanged,

        modifier = bg,
        enabled = enabled,

        textStyle = Typography.subtitle1.copy(color = fontColor, fontSize = fontSize, textAlign = textAlign),

        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onDone = { onDone(); fm.clearFocus() }),

        singleLine = singleLine,
        maxLines = maxLines,

        cursorBrush = SolidColor(fontColor),

        visualTransformation = visualTransformation,

        ) {

        Box(
            modifier = innerModifier, contentAlignment = innerAlignment
        ) {
            // The hint shows only for empty text. secondaryText shows only once there is text,
            // overlaid in the same Box.
            if (text.value.text.isEmpty()) Text(
                text = hint,
                color = MaterialTheme.colors.getTextHintColor(),
                style = Typography.subtitle1.copy(fontSize = fontSize, textAlign = textAlign)
            )
            else if (secondaryText != null)
                Text(
                    text = secondaryText,
                    color = MaterialTheme.colors.getTextHintColor(),
                    style = Typography.subtitle1.copy(fontSize = fontSize, textAlign = textAlign)
                )
            // The inner text field is drawn last, so it sits on top of the hint or secondary text
            // with the same alignment.
            it()
        }
    }

    // Keyed on Unit, this effect runs once when the field enters composition. By then the
    // requester has been attached through the modifier.
    if (needRequestFocus) LaunchedEffect(Unit) {
        requester?.requestFocus()
    }
}
