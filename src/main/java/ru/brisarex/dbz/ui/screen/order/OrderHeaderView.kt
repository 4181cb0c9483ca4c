/*
 * Draws two pieces of order UI: a full-width outlined pill button and a header row that summarizes
 * one Order. OrderHeaderView puts the category icon beside a two-line column. The first line joins
 * the order number with a localized status label, and the second shows Order.getTasksString().
 * OneButtonView keeps no state; it uppercases its text and passes taps to the caller's lambda.
 * Colors come from the Material theme, while text is drawn with the Material3 Text.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.theme.LabelSecondary

@Composable
@Preview
fun OneButtonView(
    onClick: () -> Unit = {},
    text: String = ""
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
    ) {
        // Modifier order matters here. The first padding (12dp horizontal, 7dp vertical) sits
        // outside the tap area and the outline. Clipping before clickable keeps the ripple inside
        // the 20dp rounded shape. The last padding insets the text 10dp from the top and 9dp from
        // the bottom of the border.
        Text(
            text = text.uppercase(),
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 7.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .clickable(onClick = { onClick() })
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colors.primary,
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(top = 10.dp, bottom = 9.dp),
            color = MaterialTheme.colors.primary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun OrderHeaderView(order: Order) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Padding comes before size, so the icon occupies a 52dp by 56dp slot around a 28dp image,
        // with a null url when the order has no category.
        BaseImage(
            url = order.category?.icon,
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 14.dp)
                .size(28.dp),
        )

        // For status "NEW", the first line reads "#", then the order number, then " • " and the
        // executor_search string.
        Column(
            modifier = Modifier
                .padding(end = 16.dp)
        ) {

            // Any status other than the seven listed is shown as its raw status string, so a new
            // status string from the data should be added here to get a localized label.
            Text(
                text = "#${order.number} • ${
                    when (order.status) {
                        "IN_PROGRESS" -> stringResource(id = R.string.executor_chosen)
                        "NEW" -> stringResource(id = R.string.executor_search)
                        "CANCELLED" -> stringResource(id = R.string.cancelled_by_user)
                        "COMPLETED" -> stringResource(id = R.string.order_completed)
                        "DRAFT" -> stringResource(id = R.string.draft)
                        "ARCHIVE" -> stringResource(id = R.string.archived)
                        "BLOCKED" -> stringResource(id = R.string.blocked)
                        else -> order.status
                    }
                }",
                color = MaterialTheme.colors.LabelSecondary,
                fontSize = 13.sp
            )

            // A 3dp gap separates the secondary status line from the tasks line.
            Spacer(modifier = Modifier.height(3.dp))

            // The onBackground color and SemiBold weight make the task list the main line of the
            // header, set against the LabelSecondary status line above it.
            Text(
                text = order.getTasksString(),
                color = MaterialTheme.colors.onBackground,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

    }
}
