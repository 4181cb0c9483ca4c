/*
 * Picks the header text by comparing the given date's calendar year and day of year with the
 * current time, using string resources for the two nearest days and a locale-formatted date for
 * all others, then centers it in a full-width row.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Date header in the chat, showing "today", "yesterday" or the formatted date.
@Composable
@Preview
fun DateMessage(
    date: Date = Date()
) {
    // Both calendars use the default time zone, so "today" means the device's local day, not a
    // 24-hour window.
    val calDate = Calendar.getInstance().apply { time = date }
    val calNow = Calendar.getInstance()
    val dateText = when {
        calNow.get(Calendar.YEAR) == calDate.get(Calendar.YEAR) && calNow.get(
            Calendar.DAY_OF_YEAR
        ) == calDate.get(Calendar.DAY_OF_YEAR) -> {
            stringResource(R.string.today)
        }
        // Needs the same year, so a date on day 100 seen on day 101 shows "yesterday", but the
        // last day of one year seen on the first day of the next gets the full date.
        calNow.get(Calendar.YEAR) == calDate.get(Calendar.YEAR) && calNow.get(
            Calendar.DAY_OF_YEAR
        ) == calDate.get(Calendar.DAY_OF_YEAR) + 1 -> {
            stringResource(R.string.yesterday)
        }
        else -> {
            // Month names come from the device locale.
            SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(date)
        }
    }
    // The full-width box gives the text room to be centered horizontally.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = dateText,
            modifier = Modifier
                .padding(top = 16.dp)
                .align(Alignment.Center),
            color = MaterialTheme.colors.onBackground,
            fontSize = 13.sp
        )
    }
}
