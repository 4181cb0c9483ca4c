/*
 * Provides two composables: a search bar and a segmented control. SearchView draws a single-line
 * text field inside a 40dp row. It reads and writes the caller's searchString state directly, so
 * the caller sees each edit and each clear without a callback. A clear icon shows only while the
 * text is non-empty, and an optional cancel label hides the software keyboard before calling
 * onCancel. SegmentedView adapts a MutableState<Int> holding the selected index to another
 * SegmentedView overload that takes a plain index and a selection callback.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R

/**
 * The caller owns the field's value through searchString, and only hint's text is used, as the
 * placeholder. When a focusRequester is given it is attached to the field so the caller can
 * request focus; with null the modifier chain is left unchanged.
 */
@ExperimentalComposeUiApi
@Preview
@Composable
fun SearchView(
    modifier: Modifier = Modifier,
    searchString: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue()),
    hint: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue()),
    needCancel: Boolean = false,
    onCancel: () -> Unit = {},
    focusRequester: FocusRequester? = null,
    onSearch: () -> Unit = {}
) {
    // The row has a fixed 40dp height, and the text field takes whatever width the optional cancel
    // label leaves, through weight(1f).
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onValueChange writes back only when the new value differs, so an identical value causes
        // no state write and no extra recomposition.
        BasicTextField(
            value = searchString.value,
            onValueChange = {
                if (searchString.value != it) searchString.value = it
            },
            modifier = Modifier
                .run { if (focusRequester != null) this.focusRequester(focusRequester) else this }
                .fillMaxHeight()
                .weight(1f)
                .background(Color.Gray.copy(alpha = 0.15f), RoundedCornerShape(10.dp)),
            singleLine = true,
            decorationBox = { innerTextField ->
                val source = remember { MutableInteractionSource() }
                TextFieldDefaults.TextFieldDecorationBox(
                    value = searchString.value.text,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = source,
                    isError = false,
                    placeholder = { Text(hint.value.text) },
                    leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                    trailingIcon = {
                        if (searchString.value.text.isNotEmpty()) {
                            // An empty TextFieldValue clears both the text and the selection, and
                            // the empty text removes this button on the next composition.
                            IconButton(onClick = { searchString.value = TextFieldValue() }) {
                                Icon(Icons.Filled.Clear, contentDescription = null)
                            }
                        }
                    },
                    contentPadding = PaddingValues(0.dp)
                )
            }
        )
        if (needCancel) {
            // The controller is read here during composition because the clickable lambda cannot
            // read composition locals; it may be null, hence the safe call below.
            val keyboardController = LocalSoftwareKeyboardController.current
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .clickable {
                        // The keyboard is hidden before onCancel runs, so it closes even if
                        // onCancel removes this view.
                        keyboardController?.hide()
                        onCancel()
                    },
                color = MaterialTheme.colors.primary,
                fontSize = 17.sp
            )
        }
    }
}

/**
 * The default position is remembered, so the selection survives recomposition even when the caller
 * passes no state of its own.
 */
@Composable
fun SegmentedView(
    segments: List<@Composable (BoxScope.() -> Unit)>,
    horizontalPadding: Float,
    position: MutableState<Int> = remember { mutableStateOf(0) }
) {
    // The overload gets the current index and reports a new one through the lambda. The lambda
    // stores it into position, which recomposes this function with the new index.
    SegmentedView(segments, horizontalPadding, position.value) {
        position.value = it
    }
}
