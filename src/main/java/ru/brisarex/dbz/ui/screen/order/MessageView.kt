/*
 * Renders one chat message as a bubble, aligned to the end for the user's own messages and to the
 * start for others. The caller says whether the neighbouring messages belong to the same run, and
 * that picks one of four bubble shapes per side plus a small inset. The text becomes an annotated
 * string in which every range from findPhoneNumbers is underlined and tagged "phone", so tapping
 * it hands that number to onPhone. The time stamp and, for own messages, a status icon sit after
 * the text in the same row.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil.compose.rememberAsyncImagePainter
import java.text.SimpleDateFormat
import java.util.Locale
import info.dombezzabot.client.R
import ru.brisarex.dbz.data.ChatMessage
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.utils.extensions.findPhoneNumbers

// Draws one chat bubble with its background, clickable phone numbers and time stamp.
@Preview
@Composable
fun MessageView(
    message: ChatMessage = ChatMessage(text = "Some message"),
    isPreviousSame: Boolean = false,
    isNextSame: Boolean = false,
    onPhone: ((String) -> Unit) = { }
) {

    val context = LocalContext.current

    // The two neighbour flags give four cases per side: for example, isPreviousSame = false and
    // isNextSame = true marks the first message of a run and selects the top drawable.
    val id = when {
        message.isMine -> {
            when {
                isPreviousSame && isNextSame -> R.drawable.chat_bubble_mine_inner
                !isPreviousSame && isNextSame -> R.drawable.chat_bubble_mine_top
                isPreviousSame && !isNextSame -> R.drawable.chat_bubble_mine_bottom
                else -> R.drawable.chat_bubble_mine_single
            }
        }
        else -> {
            when {
                isPreviousSame && isNextSame -> R.drawable.chat_bubble_inner
                !isPreviousSame && isNextSame -> R.drawable.chat_bubble_top
                isPreviousSame && !isNextSame -> R.drawable.chat_bubble_bottom
                else -> R.drawable.chat_bubble_single
            }
        }
    }

    // The 6 dp inset goes on the start side for others' messages and on the end side for own ones,
    // and only when another message of the same run follows.
    val padStart = if (message.isMine) {
        0.dp
    } else {
        if (isNextSame) 6.dp else 0.dp
    }

    val padEnd = if (message.isMine) {
        if (isNextSame) 6.dp else 0.dp
    } else {
        0.dp
    }

    val bubbleDrawable = ContextCompat.getDrawable(context, id)

    val messageText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = when {
                    message.isMine -> MaterialTheme.colors.background
                    else -> MaterialTheme.colors.onBackground
                },
                fontSize = 17.sp,
            )
        ) {
            // A null text is shown as an empty bubble rather than failing.
            val text = message.text ?: ""
            val phones = text.findPhoneNumbers()

            if (phones.isNotEmpty()) {

                // phoneIndex walks the phone ranges in the order findPhoneNumbers returns them,
                // and each range is used as inclusive at both ends, so the code relies on the
                // ranges being sorted by position.
                var phoneIndex = 0
                text.forEachIndexed { i, c ->

                    val from = phones[phoneIndex].first
                    val till = phones[phoneIndex].second

                    when {
                        (i in from..till) -> {
                            withStyle(
                                style = SpanStyle(
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                // Every character inside a range carries the whole number as its
                                // annotation, so a tap anywhere on it yields the full string: for
                                // "call 123" with range (5, 7), characters 5 to 7 are underlined
                                // and each is tagged "123".
                                pushStringAnnotation(
                                    tag = "phone",
                                    annotation = text.substring(from, till + 1)
                                )
                                append(c)
                            }
                        }
                        else -> {
                            append(c)
                        }
                    }

                    when {
                        // The index moves on only at the end of a range, and never past the last
                        // one, so the characters after the final number fall into the plain
                        // branch.
                        i == till && phoneIndex < phones.size - 1 -> phoneIndex += 1
                        else -> Unit
                    }
                }
            } else {
                append(text)
            }
        }
    }

    Box(
        Modifier
            .fillMaxWidth(),
        contentAlignment = when {
            // Own messages hug the end edge and others the start edge of the full-width row.
            message.isMine -> Alignment.CenterEnd
            else -> Alignment.CenterStart
        },
    ) {

        // The 28 dp margin on the side facing away from the sender keeps a bubble from spanning
        // the whole width.
        Box(
            modifier = Modifier
                .padding(
                    start = if (message.isMine) 28.dp else 6.dp,
                    top = 6.dp,
                    end = if (message.isMine) 6.dp else 28.dp,
                    bottom = 0.dp,
                ),
            contentAlignment = Alignment.Center,
        ) {

            val bubbleSinglePainter = rememberAsyncImagePainter(model = bubbleDrawable)
            // matchParentSize with FillBounds stretches the bubble drawable to whatever size the
            // text row takes, so the drawable never sets the bubble's size itself.
            Image(
                painter = bubbleSinglePainter,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = padStart, end = padEnd)
                    .matchParentSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds,
            )

            Row(
                modifier = Modifier
                    .padding(
                        start = if (message.isMine) 12.dp else 15.dp,
                        top = 6.dp,
                        end = if (message.isMine) 15.dp else 12.dp,
                        bottom = 8.dp,
                    ),
                verticalAlignment = Alignment.Bottom,
            ) {

                // weight with fill = false lets long text shrink so the time stamp keeps its room,
                // while short text stays narrow.
                ClickableText(
                    text = messageText,
                    modifier = Modifier
                        .weight(1f, fill = false),
                    onClick = { offset ->
                        messageText.getStringAnnotations("phone", offset, offset).firstOrNull()
                            ?.let { string ->
                                onPhone.invoke(string.item)
                            }
                    },
                )

                // Shows createdAt as 24-hour hours and minutes, for example 09:05.
                val date = SimpleDateFormat("HH:mm", Locale.CANADA).format(message.createdAt)

                Text(
                    text = date,
                    modifier = Modifier
                        .padding(
                            start = 5.dp,
                            top = 8.dp,
                            end = 0.dp,
                            bottom = 0.dp,
                        ),
                    color = when {
                        message.isMine -> MaterialTheme.colors.background.copy(alpha = .7f)
                        else -> MaterialTheme.colors.labelSecondary
                    },
                    fontSize = 11.sp,
                    textAlign = TextAlign.End,
                )

                when {
                    message.isMine -> {

                        val drawable = message.status.iconRes

                        // The status icon is drawn only when the status supplies a drawable, with
                        // a 1 dp gap before it.
                        if (drawable != null) {

                            Spacer(
                                modifier = Modifier
                                    .width(1.dp)
                            )

                            Icon(
                                painter = painterResource(drawable),
                                contentDescription = null,
                                tint = MaterialTheme.colors.background.copy(alpha = .7f),
                            )

                        }

                    }
                }

            }

        }

    }

}
