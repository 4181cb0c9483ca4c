/*
 * Draws two Compose pieces for an order screen: a small pill-shaped badge and a "terms" section
 * with date and time rows. WhenOrderView turns the optional date ranges and time range into text
 * with createDateText and createTimeText, then shows each in a DateTimeView row. Taps go straight
 * to the onDate and onTime callbacks, and the view keeps no state of its own.
 */
package ru.brisarex.dbz.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.theme.Red

/**
 * Declared on BoxScope so that align can pin the badge to the bottom center of the Box that
 * contains it.
 */
@Composable
@Preview
fun BoxScope.UserLabel(
    text: String = "PRO",
    topPadding: Dp = 51.dp,
    color: Color = Red
) {
    // Modifier order matters: the first clip and background paint a theme-colored rim, the 2 dp
    // padding sets the rim's width, and the second clip and background fill the inner pill with
    // color. The text uses the background color, so it matches the rim.
    Text(
        text = text,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(top = topPadding)
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colors.background)
            .padding(2.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(color)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = MaterialTheme.colors.background,
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
    )
}


@ExperimentalMaterialApi
@Composable
@Preview
fun WhenOrderView(
    dateRanges: List<Pair<Long, Long>>? = null,
    timeRange: Pair<Int, Int>? = null,
    onDate: () -> Unit = {},
    onTime: () -> Unit = {},
    anyDates: Boolean = false
) {
    val dateStats = dateRanges.createDateText(anyDates)
    val timeStats = timeRange.createTimeText()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        OrderScreenTitleView(
            stringResource(R.string.terms),
            null,
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        DateTimeView(
            R.drawable.ic_calendar,
            stringResource(R.string.date),
            dateStats.ifEmpty { stringResource(R.string.choose) },
            onDate,
        ) {}
        Separator(startIndent = 60.dp)
        DateTimeView(
            R.drawable.ic_time,
            stringResource(R.string.time),
            timeStats.ifEmpty { stringResource(R.string.choose) },
            onTime,
        ) {}
    }
}
