/*
 * Draws one header row whose trailing content depends on the optional arguments: an edit action if
 * onEdit is given, otherwise a faded count and a tappable "all" link if count is nonzero,
 * otherwise nothing after the title and subtitle.
 */
package ru.brisarex.dbz.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.theme.lightOnBackground

// Title row with an optional subtitle, followed by either an edit action
// or a count with an "all" link.
@SuppressLint("ModifierParameter")
@Composable
@Preview
fun OrderScreenTitleView(
    title: String = "Title",
    onEdit: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    count: Int = 0,
    onAll: () -> Unit = {},
    editText: Int = R.string.edit,
    subtitle: String = "",
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // With count 0 the title takes weight 1f and fills the free width, which pushes any
        // subtitle or edit text to the row's end. With a nonzero count, the count text takes that
        // weight instead, and the title keeps its natural width.
        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            modifier = if (count == 0) Modifier.weight(1f) else Modifier,
        )
        // An empty subtitle draws nothing. A non-empty one sits right after the title in the same
        // style.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                color = MaterialTheme.colors.onBackground,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        when {
            // This branch is tested first, so a non-null onEdit hides the count and the "all" link
            // even when count is nonzero. editText is a string resource id.
            onEdit != null -> {
                Text(
                    text = stringResource(editText),
                    color = MaterialTheme.colors.primary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp, bottom = 2.dp)
                        .clickable { onEdit() }
                )
            }

            // Reached only when onEdit is null. The test is != 0, so a negative count is shown
            // too: count = 5 shows "5" at 30% alpha.
            count != 0 -> {
                // The weight here fills the gap after the title, so the "all" group lands at the
                // row's end.
                Text(
                    text = "$count",
                    color = MaterialTheme.colors.lightOnBackground.copy(alpha = 0.3f),
                    fontSize = 22.sp,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f)
                )
                // The first padding sits outside clickable, so the 12dp end margin does not react
                // to taps. The inner 4dp padding widens the tappable area around the text and
                // chevron.
                Row(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .clickable { onAll() }
                        .padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.all),
                        color = MaterialTheme.colors.primary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Icon(
                        painterResource(R.drawable.ic_chevron_right_small),
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary
                    )
                }
            }
        }
    }
}
