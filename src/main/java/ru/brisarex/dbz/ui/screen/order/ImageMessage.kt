/*
 * Renders one chat image message as a 240dp rounded thumbnail, aligned to the end for the user's
 * own messages and to the start otherwise, with a translucent time badge in its bottom-end corner.
 * The message status adds extras: a not-sent image gets a warning icon beside it, the user's own
 * messages that have not failed show a status icon after the time, and a sending message is
 * covered by a progress ring with a cancel image. Tapping the thumbnail passes the image string to
 * onImage.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import java.text.SimpleDateFormat
import java.util.Locale
import ru.brisarex.dbz.data.ChatMessage
import ru.brisarex.dbz.data.MessageStatus
import ru.brisarex.dbz.ui.base.BaseImage

@Composable
fun ImageMessage(
    message: ChatMessage,
    onImage: (String) -> Unit = {},
) {
    // A not-sent image widens its box to make room for the warning icon
    val failed = message.status == MessageStatus.NOT_SENT && message.image != null
    // The 246dp height is the 240dp image plus the inner box's 6dp top padding.
    Box(Modifier.fillMaxWidth().height(246.dp)) {
        Box(
            modifier = Modifier
                .padding(start = 12.dp, top = 6.dp, end = 12.dp)
                .size(width = if (failed) 272.dp else 240.dp, height = 240.dp)
                .align(if (message.isMine) Alignment.CenterEnd else Alignment.CenterStart),
        ) {
            // When failed, the 32dp end padding keeps the thumbnail at 240dp and leaves the rest
            // of the 272dp box free for the warning icon at the bottom end.
            BaseImage(
                message.image,
                Modifier
                    .padding(end = if (failed) 32.dp else 0.dp)
                    .size(240.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable {
                        // Reading the property into a local lets the null check smart-cast it, and
                        // a message with no image ignores the tap.
                        val image = message.image
                        if (image != null) {
                            onImage(image)
                        }
                    }
                    .border(0.5.dp, Color.Black.copy(alpha = 0.1f), RoundedCornerShape(10.dp)),
            )
            if (failed) {
                Image(
                    painter = painterResource(R.drawable.ic_warning_filled),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd),
                )
            }
            // The 38dp end padding on failure is the 32dp warning column plus the usual 6dp
            // margin, so the badge stays on the image instead of covering the icon.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(start = 6.dp, end = if (failed) 38.dp else 6.dp, bottom = 6.dp)
                    .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(20.dp))
                    .padding(horizontal = 6.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = SimpleDateFormat("HH:mm", Locale.CANADA).format(message.createdAt),
                    color = Color.White,
                    fontSize = 11.sp,
                )
                if (message.isMine && !failed) {
                    // A status with no icon resource adds neither the spacer nor an icon.
                    message.status.iconRes?.let {
                        Spacer(Modifier.width(3.dp))
                        Icon(painterResource(it), null, tint = Color.White)
                    }
                }
            }
            if (message.status == MessageStatus.SENDING) {
                // The 70dp start and top padding centres the 100dp circle on the 240dp image (70 +
                // 50 = 120), and the empty click handler takes taps so the thumbnail below does
                // not open while sending.
                Box(
                    modifier = Modifier
                        .padding(start = 70.dp, top = 70.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .size(100.dp)
                        .clickable {},
                    contentAlignment = Alignment.Center,
                ) {
                    Image(painterResource(R.drawable.ic_cancel_32), null)
                    // The 86dp ring with 4dp padding takes up 94dp and sits centred over the
                    // cancel image inside the 100dp circle.
                    CircularProgressIndicator(
                        modifier = Modifier.padding(4.dp).size(86.dp),
                        color = Color.White,
                        strokeWidth = 4.dp,
                    )
                }
            }
        }
    }
}
