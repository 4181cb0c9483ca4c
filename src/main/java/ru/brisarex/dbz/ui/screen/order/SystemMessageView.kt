/*
 * Draws a system chat message as a full-width rounded, bordered bubble whose phone numbers are
 * underlined and tappable, and reports a tapped number through onPhone. The text is built once
 * into an AnnotatedString. If the message carries a phone that occurs in its text, that occurrence
 * is replaced by a formatted, annotated copy; otherwise ranges from findPhoneNumbers are annotated
 * one character at a time. ClickableText then looks up the "phone" annotation at the tapped
 * offset, and the click handler repeats the branch test to decide which string to pass on.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.brisarex.dbz.data.ChatMessage
import ru.brisarex.dbz.ui.theme.SystemMessageBackground
import ru.brisarex.dbz.ui.theme.SystemMessageStroke
import ru.brisarex.dbz.utils.PhoneVisualTransformation
import ru.brisarex.dbz.utils.extensions.findPhoneNumbers

@Preview
@Composable
fun SystemMessageView(
    message: ChatMessage = ChatMessage(text = "Some system message", isSystem = true),
    onPhone: (String) -> Unit = {}
) {
    // The same value serves as the outer horizontal margin and as the inner text inset, so the
    // bubble's edges and its text are spaced evenly.
    val horizontalPadding = 12.dp
    // Modifier order matters: the first padding sits outside the background and border, acting as
    // a margin, while the last padding insets the text inside the rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding, top = 6.dp, end = horizontalPadding)
            .background(
                color = SystemMessageBackground,
                shape = RoundedCornerShape(17.dp)
            )
            .border(
                width = 0.5.dp,
                color = SystemMessageStroke,
                shape = RoundedCornerShape(17.dp)
            )
            .padding(
                horizontal = horizontalPadding,
                vertical = 6.dp
            )
    ) {
        // A null text is treated as an empty string, so it can never match a phone and always
        // takes the detection path.
        val text = message.text.orEmpty()
        val phone = message.phone
        val smartText = buildAnnotatedString {
            // The branch requires the phone to be non-null and present in the text. Without it,
            // substringBefore and substringAfter would have nothing to split on.
            if (phone != null && text.contains(phone)) {
                val clickableText = buildAnnotatedString {
                    val visualTransformation = PhoneVisualTransformation()
                    // Only the transformed display text is kept; the offset mapping returned by
                    // filter is discarded.
                    val transformed = visualTransformation.filter(AnnotatedString(phone)).text.toString()
                    val spanStyle = SpanStyle(
                        textDecoration = TextDecoration.Underline
                    )
                    // The try/finally makes every push meet its matching pop, even if append
                    // throws.
                    pushStyle(spanStyle)
                    try {
                        append(transformed)
                    } finally {
                        pop()
                    }
                }
                // The split happens at the first occurrence of phone, so only that occurrence
                // becomes clickable.
                append(text.substringBefore(phone))
                append(" ")
                // The annotation item is the constant "phone". For this branch, the click handler
                // sends "+" plus the raw phone instead of the item.
                pushStringAnnotation(
                    tag = "phone",
                    annotation = "phone"
                )
                append(clickableText)
                pop()
                append(" ")
                append(text.substringAfter(phone, text))
            } else {
                val phones = text.findPhoneNumbers()
                if (phones.isNotEmpty()) {
                    // Underline and annotate every character inside a detected phone number range
                    var j = 0
                    for ((i, symbol) in text.withIndex()) {
                        // The value j indexes the current range, and both ends of the range are
                        // inclusive. Walking the ranges in list order only works if they are
                        // sorted by start and do not overlap.
                        if (i >= phones[j].first && i <= phones[j].second) {
                            val spanStyle = SpanStyle(textDecoration = TextDecoration.Underline)
                            val styleIndex = pushStyle(spanStyle)
                            try {
                                val phone = text.substring(startIndex = phones[j].first, endIndex = phones[j].second + 1)
                                // Each character carries an annotation holding the whole number,
                                // so tapping any digit yields the full number. For a range (5,
                                // 15), every character from 5 to 15 gets the item
                                // text.substring(5, 16).
                                pushStringAnnotation("phone", phone)
                                append(symbol)
                            } finally {
                                // Popping to styleIndex removes both the annotation and the style
                                // pushed after it.
                                pop(styleIndex)
                            }
                        } else {
                            append(symbol)
                        }
                        // The index advances after the last character of a range. Once on the
                        // final range it stays there, so later characters fall outside and are
                        // appended plainly.
                        if (i == phones[j].second && j < phones.size - 1) j++
                    }
                } else {
                    append(text)
                }
            }
        }
        ClickableText(
            text = smartText,
            style = TextStyle(
                fontSize = 17.sp,
                color = MaterialTheme.colors.onBackground
            ),
            onClick = {
                val annotation = smartText.getStringAnnotations(
                    tag = "phone",
                    start = it,
                    end = it
                ).getOrNull(0)
                if (annotation != null) {
                    onPhone(if (phone == null || !text.contains(phone)) annotation.item else "+" + phone)
                }
            }
        )
    }
}
