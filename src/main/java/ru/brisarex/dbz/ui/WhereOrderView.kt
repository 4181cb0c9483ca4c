/*
 * Builds the location block of an order screen and the date and time strings used with it.
 * WhereOrderView shows a title, the address and, for clients, an explanatory line. The text
 * helpers turn nullable day lists, date ranges and minute pairs into display strings. They return
 * "" for null input, and createDateTimeText joins the date and time parts with ", ".
 */
package ru.brisarex.dbz.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.theme.getLabelSecondary
import ru.brisarex.dbz.utils.extensions.minutesToTimeText

// Location block of an order: title, address and, for clients, an explanation below it.
@Composable
fun WhereOrderView(
    onLocation: (() -> Unit)?,
    address: String,
    isClient: Boolean = true,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onLocation is passed on unchanged and may be null.
        OrderScreenTitleView(
            stringResource(R.string.location),
            onLocation,
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
        ) {
            Text(
                text = address,
                fontSize = 16.sp,
                color = MaterialTheme.colors.onBackground
            )
        }
        // Both branches end with 8dp of space below, so the block's bottom gap is the same for
        // clients and others.
        if (isClient) {
            Text(
                text = stringResource(R.string.address_explanation),
                color = getLabelSecondary(MaterialTheme.colors),
                modifier = Modifier.padding(top = 12.dp, bottom = 8.dp),
            )
        } else {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
fun createDateText(dates: List<Int>?, hasExtraDay: Boolean): String {
    // Days are sorted ascending and joined with the default ", " separator, e.g. [5, 1, 3] becomes
    // "1, 3, 5"; a null list gives "".
    val dateText = dates?.sortedBy { it }
        ?.joinToString { it.toString() } ?: ""
    // An empty result drops the another-day note even when hasExtraDay is true.
    return if (dateText.isEmpty()) "" else "$dateText${
        if (hasExtraDay) (" " + stringResource(R.string.possible_another_day)) else ""
    }"
}

@Composable
fun createTimeText(
    timeFromTo: Pair<Int, Int>?,
): String =
    timeFromTo?.run {
        // Both ends are formatted through minutesToTimeText into the from-to template; a null pair
        // skips this and yields "".
        stringResource(R.string.from_to_template,
            first.minutesToTimeText(), second.minutesToTimeText())
    } ?: ""

@Composable
fun createDateTimeText(
    dates: List<Pair<Long, Long>>?,
    timeFromTo: Pair<Int, Int>?,
    hasExtraDay: Boolean,
): String =
    dates.createDateText(hasExtraDay).let { d ->
        val t = createTimeText(timeFromTo)
        // If only one part is non-empty, it is returned alone without a separator; if both are
        // empty, the result is "".
        if(d.isNotEmpty()) {
            if(t.isNotEmpty()) {
                String.format("%s, %s", d, t)
            } else d
        } else t
    }

/**
 * Date ranges sorted by start and joined with ", "; the extra-day note follows as in
 * createDateText for single days.
 */
@JvmName("createDateRangesText")
@Composable
fun List<Pair<Long, Long>>?.createDateText(anyDates: Boolean): String {
    // A null receiver gives "", so no note is added.
    val dateText = this?.sortedWith(DateRangeComparator())?.joinToString(transform = DateRangeText) ?: ""
    return if (dateText.isEmpty()) "" else "$dateText${
        if (anyDates) (" " + stringResource(R.string.possible_another_day)) else ""
    }"
}

/**
 * Lets a nullable pair call the top-level createTimeText as an extension.
 */
@JvmName("createTimeRangeText")
@Composable
fun Pair<Int, Int>?.createTimeText(): String = createTimeText(this)
