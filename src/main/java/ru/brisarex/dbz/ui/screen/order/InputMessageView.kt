/*
 * Draws the chat screen's message input bar and the bubble for a single chat message.
 * InputMessageView shares one MutableState with InputText: typing writes into it, and reading it
 * here decides whether the send icon shows. Sending and attaching are left to the onEnter and
 * onAttach callbacks. MessageItem places the message text, which can be selected, above a dimmed
 * time aligned to the right.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.InputText
import ru.brisarex.dbz.ui.theme.AttachGray

// The chat's input bar: attach icon, text field, and a send icon shown only when text is present.
@Composable
fun InputMessageView(
    inputText: MutableState<TextFieldValue>,
    onEnter: () -> Unit,
    onAttach: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colors.background)
            .padding(start = 6.dp, top = 6.dp, end = 4.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clip comes before clickable, so the press ripple stays inside the circle rather than
        // a square.
        Icon(
            painter = painterResource(id = R.drawable.ic_attach),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 6.dp, top = 6.dp, end = 4.dp, bottom = 6.dp)
                .clip(shape = CircleShape)
                .clickable { onAttach() },
            tint = AttachGray
        )

        // weight(1f) gives the field all the width the two icons leave, and it grows with text up
        // to five lines. The same MutableState is passed in, so edits made there reach the check
        // below.
        InputText(
            outerModifier = Modifier
                .padding(start = 0.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
                .weight(1f)
                .defaultMinSize(minHeight = 32.dp),
            innerModifier = Modifier.padding(horizontal = 13.dp, vertical = 0.dp),
            hint = stringResource(id = R.string.message),
            text = inputText,
            textAlign = TextAlign.Start,
            fontSize = 17.sp,
            cornerRadius = 20.dp,
            innerAlignment = Alignment.CenterStart,
            singleLine = false,
            maxLines = 5,
        )

        // Reading inputText.value here subscribes this composable to changes, so the send icon
        // appears on the first typed character and disappears when the field is cleared.
        if (inputText.value.text.isNotEmpty()) {
            // Modifier order matters here. The clip bounds the ripple and the background, and the
            // final padding(8.dp) insets the icon inside the primary-colored circle.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 6.dp)
                    .clip(shape = CircleShape)
                    .clickable { onEnter() }
                    .background(color = MaterialTheme.colors.primary)
                    .padding(8.dp),
                tint = MaterialTheme.colors.background
            )
        }
    }
}

/**
 * Declared on RowScope, so it can only be called inside a Row. The caller's modifier is applied
 * before this bubble's own outer padding.
 */
@Composable
fun RowScope.MessageItem(
    modifier: Modifier,
    color: Color,
    text: String,
    time: String,
) {
    // The first padding acts as a margin outside the rounded background, and the last one pads the
    // content inside it.
    Column(
        modifier
            .padding(4.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color)
            .padding(start = 10.dp, top = 8.dp, end = 8.dp, bottom = 10.dp),
    ) {
        SelectableText(
            text = text,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.size(2.dp))

        // align(Alignment.End) comes from the Column, so it pushes the time to the bubble's right
        // edge even when the text is wider.
        Row(
            modifier = Modifier.align(Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The time uses onBackground at 70% alpha, which keeps it dimmer than the message
            // text.
            Text(
                text = time,
                fontSize = 14.sp,
                color = MaterialTheme.colors.onBackground.copy(alpha = 0.7f),
                textAlign = TextAlign.End
            )
        }
    }
}

/** Message text the user can select and copy. */
@Composable
private fun SelectableText(text: String, textAlign: TextAlign) {
    SelectionContainer {
        Text(text = text, textAlign = textAlign)
    }
}
