/*
 * Shows a date range picker in a modal bottom sheet. It has a month pager of 48,000 pages, where
 * page 24,000 is the current month, and a year list that moves the pager. Taps on days build a
 * list of start/end millisecond pairs. A tap in MonthView goes up to DateRangePicker, which starts
 * or closes an interval; the new list goes back down, so SelectionView draws highlight bars and
 * DayView colors the selected days. Page numbers map to months as page minus 24,000, added as
 * months to the current time. MonthView and SelectionView both change the Calendar they get, so
 * each call gets its own instance.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import info.dombezzabot.client.R
import java.util.Calendar
import java.util.Locale
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.brisarex.dbz.ui.base.BaseTextButton
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.theme.getLabelSecondary

/**
 * Sheet with a month/year header, a month grid or year list, a switch and Done/Reset buttons; on
 * Done, result receives the intervals, the switch value and a callback that ends the button
 * progress and hides the sheet.
 */
@ExperimentalMaterialApi
@Composable
fun DateRangePicker(
	sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
	scope: CoroutineScope = rememberCoroutineScope(),
	selectedIntervals: List<Pair<Long?, Long?>> = listOf(),
	minTime: Long? = null,
	result: (intervals: List<Pair<Long?, Long?>>, anyDates: Boolean, cancel: () -> Unit) -> Unit,
	anyDates: Boolean
) {

	val months: Array<String> = stringArrayResource(R.array.months)

	// A null start counts as 0 here; minIntervalDate is only used in the null check below.
	val minIntervalDate: Long? = selectedIntervals.minByOrNull { it.first ?: 0 }?.first
	// A null end counts as 0, so closed intervals beat open ones; if every interval is open, the
	// chosen end is null and the pager opens on the current month.
	val maxIntervalDate: Long? = selectedIntervals.maxByOrNull { it.second ?: 0 }?.second

	val basePage = 24000

	// Months from now to the latest interval end, e.g. end in January 2025 seen in March 2024
	// gives (2025 - 2024) * 12 + (0 - 2) = 10, so the pager opens on page 24,010.
	val innerPage: Int =
		if (minIntervalDate == null && maxIntervalDate == null) 0
		else {
			val start = maxIntervalDate ?: System.currentTimeMillis()

			val calFrom = Calendar.getInstance().apply {
				timeInMillis = start
			}
			val calTo = Calendar.getInstance()

			(calFrom[Calendar.YEAR] - calTo[Calendar.YEAR]) * 12 +
					(calFrom[Calendar.MONTH] - calTo[Calendar.MONTH])
		}

	// Page count is basePage * 2, so the current month sits in the middle with 24,000 months of
	// room on each side.
	val pagerState = rememberPagerState(
		initialPage = basePage + innerPage,
		initialPageOffsetFraction = 0f
	) {
		basePage * 2
	}

	// Starts from the initial page; the LaunchedEffect at the end of the sheet updates it whenever
	// the page changes.
	var monthTextState by remember { mutableStateOf(getMonthText(months, basePage * 2, pagerState.currentPage)) }

	// Seeded from selectedIntervals only on first composition; later changes to the parameter are
	// not picked up.
	var intervals: List<Pair<Long?, Long?>> by remember { mutableStateOf(selectedIntervals) }

	var isYearView: Boolean by remember { mutableStateOf(false) }

	// Like intervals, anyDates is read only once, when this state is first created.
	var otherDays: Boolean by remember { mutableStateOf(anyDates) }

	val dialogShape: RoundedCornerShape =
		RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
	val dialogFillColor: Color = MaterialTheme.colors.background
	// A week row is 2 * padding + daySize = 48dp, so the grid and year list are 6 * 48 + 32 =
	// 320dp tall.
	val daySize: Dp = 44.dp
	val padding: Dp = 2.dp

	ModalBottomSheetLayout(
		modifier = Modifier.navigationBarsPadding(),
		sheetState = sheetState,
		sheetShape = dialogShape,
		sheetBackgroundColor = dialogFillColor,
		sheetContent = {

			DialogTitleView(
				stringResource(R.string.date),
				scope,
				sheetState
			)

			Separator()

			Column(
				modifier = Modifier.padding(
					start = 20.dp,
					top = 24.dp,
					end = 20.dp
				)
			) {

				// Header: the month title toggles the year view, and the two arrows page back or
				// forward one month.
				Row {

					Row(
						modifier = Modifier
							.clickable { isYearView = !isYearView }
							.padding(10.dp),
						verticalAlignment = Alignment.CenterVertically
					) {
						Text(
							text = monthTextState,
							color = Color.Black,
							fontSize = 20.sp,
							fontWeight = FontWeight.Bold
						)

						Spacer(modifier = Modifier.width(8.dp))

						Icon(
							painterResource(R.drawable.ic_chevron_right_small), null,
							tint = MaterialTheme.colors.primary
						)
					}

					Spacer(modifier = Modifier.weight(1f))

					Icon(
						painter = painterResource(R.drawable.round_arrow_back_ios_24),
						contentDescription = null,
						tint = MaterialTheme.colors.primary,
						modifier = Modifier
							.clip(CircleShape)
							.clickable {
								// Animated one-page step; the title follows through the
								// snapshotFlow collector, not here.
								scope.launch {
									pagerState.animateScrollToPage(pagerState.currentPage - 1)
								}
							}
							.padding(8.dp)
					)

					Icon(
						painter = painterResource(R.drawable.round_arrow_forward_ios_24),
						contentDescription = null,
						tint = MaterialTheme.colors.primary,
						modifier = Modifier
							.clip(CircleShape)
							.clickable {
								scope.launch {
									pagerState.animateScrollToPage(pagerState.currentPage + 1)
								}
							}
							.padding(8.dp)
					)

				}

				val labelsViewHeight: Dp = 32.dp

				if (isYearView) {
					val cal = Calendar.getInstance()

					// Moves the calendar to the month shown, so the year list starts with that
					// year marked.
					cal.add(Calendar.MONTH, (pagerState.currentPage - basePage))

					SelectYearView(
						calendar = cal,
						onClick = { year ->
							isYearView = false
							scope.launch {
								// Move to the same month of the chosen year
								val shown = Calendar.getInstance()
								// Rebuilds the shown month from the page, then jumps whole years:
								// from May 2024 on page 24,002, picking 2026 scrolls 24 pages to
								// 24,026, which is May 2026.
								shown.add(Calendar.MONTH, pagerState.currentPage - basePage * 2 / 2)
								pagerState.scrollToPage(pagerState.currentPage + (year - shown[Calendar.YEAR]) * 12)
							}
						},
						modifier = Modifier.height((2 * padding + daySize) * 6 + labelsViewHeight)
					)
				} else {
					HorizontalPager(
						state = pagerState,
						modifier = Modifier.height((2 * padding + daySize) * 6 + labelsViewHeight)
					) { page ->
						MonthView(
							calendar = Calendar.getInstance().apply {
								// Each page shows the current month moved by page minus 24,000
								// months, the same mapping getMonthText uses.
								add(Calendar.MONTH, page - basePage * 2 / 2)
							},
							daySize = daySize,
							padding = padding,
							intervals = intervals,
							onClick = { time ->
								// Close an open interval, otherwise start a new one
								val last = intervals.lastOrNull()
								val start = last?.first
								intervals = if (last != null && start != null && last.second == null && time >= start) {
									// The last interval is open and the tapped day is not before
									// its start, so it becomes the end.
									intervals.dropLast(1) + (start to time)
								} else {
									// A tap before an open start, or with no open interval,
									// appends a new open interval; the earlier open one stays
									// open.
									intervals + (time to null)
								}
							},
							modifier = Modifier.height((2 * padding + daySize) * 6 + labelsViewHeight),
							labelsHeight = labelsViewHeight,
							minTime = minTime
						)

					}
				}

				Spacer(modifier = Modifier.height(14.dp))

				Row(
					modifier = Modifier.fillMaxWidth(),
					verticalAlignment = Alignment.CenterVertically
				) {
					Text(
						text = stringResource(id = R.string.may_be_other_days),
						modifier = Modifier
							.weight(1f),
						fontSize = 16.sp,
						color = MaterialTheme.colors.onBackground
					)

					Switch(
						checked = otherDays,
						onCheckedChange = { otherDays = it }
					)
				}
			}

			Spacer(modifier = Modifier.height(16.dp))

			ButtonWithProgress(
				text = stringResource(id = R.string.done),
				onClick = { endProgress ->
					result(intervals, otherDays) {
						// Passed to the caller as cancel, so the caller decides when progress
						// stops and the sheet closes.
						endProgress()
						scope.launch { sheetState.hide() }
					}
				},
				modifier = Modifier.padding(horizontal = 4.dp)
			)

			BaseTextButton(
				text = stringResource(id = R.string.reset_),
				onClick = {
					intervals = listOf()
				},
				modifier = Modifier.padding(horizontal = 4.dp, vertical = 16.dp),
				color = MaterialTheme.colors.primary
			)

			LaunchedEffect(pagerState) {
				// Keeps the title in step with every page change, whether it comes from a swipe,
				// an arrow or a year jump.
				snapshotFlow { pagerState.currentPage }.collect { page ->
					monthTextState = getMonthText(months, basePage * 2, page)
				}
			}
		}
	) {
	}
}

/**
 * One tappable day circle; selected takes color priority over outside-month, and the tap is not
 * gated by isCurrentMonthDay, which only changes the color.
 */
@Composable
fun DayView(
	calendar: Calendar,
	modifier: Modifier = Modifier,
	daySize: Dp,
	isSelected: Boolean,
	isCurrentMonthDay: Boolean,
	onClick: (time: Long) -> Unit
) {

	// Read once, before the caller moves the shared Calendar on, so the click reports this cell's
	// instant.
	val time = calendar.timeInMillis

	Box(
		modifier = modifier,
		contentAlignment = Alignment.TopStart
	) {
		Box(
			modifier = Modifier
				.size(daySize)
				.align(Alignment.Center)
				.clip(CircleShape)
				.clickable {
					onClick(time)
				}
		) {
			Text(
				text = calendar[Calendar.DAY_OF_MONTH].toString(),
				modifier = Modifier.align(Alignment.Center),
				color =
				when {
					isSelected -> MaterialTheme.colors.onPrimary
					!isCurrentMonthDay -> MaterialTheme.colors.getLabelSecondary()
					else -> MaterialTheme.colors.onBackground
				},
				fontSize = 20.sp,
				fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
				textAlign = TextAlign.Center
			)
		}
	}
}

/**
 * Title row with a close icon that hides the sheet through the given scope.
 */
@ExperimentalMaterialApi
@Composable
fun DialogTitleView(
	title: String,
	scope: CoroutineScope,
	sheetState: ModalBottomSheetState
) {
	Row {

		Text(
			text = title,
			modifier = Modifier
				.padding(
					horizontal = 24.dp,
					vertical = 20.dp
				)
				.weight(1f),
			color = Color.Black,
			fontSize = 22.sp,
			fontWeight = FontWeight.Bold
		)

		Box(
			modifier = Modifier
				.padding(12.dp)
				.clip(CircleShape)
				.clickable { scope.launch { sheetState.hide() } }
				.padding(10.dp)
		) {
			Image(
				painter = painterResource(R.drawable.ic_close_round),
				contentDescription = null
			)
		}
	}

}

/**
 * @param intervals selected date intervals highlighted in the month
 * */
@Composable
fun MonthView(
	calendar: Calendar,
	daySize: Dp,
	padding: Dp,
	intervals: List<Pair<Long?, Long?>>,
	onClick: (time: Long) -> Unit,
	modifier: Modifier,
	labelsHeight: Dp,
	minTime: Long?
) {

	// Saved first because the label row below moves the calendar, possibly into another month.
	val month = calendar[Calendar.MONTH]
	val year = calendar[Calendar.YEAR]

	Box(
		modifier = modifier
	) {

		// Drawn before the day grid in the same Box, so the bars sit behind the numbers; each gets
		// a copy because SelectionView moves its calendar.
		intervals.forEach {
			val calendarCopy = Calendar.getInstance().apply { timeInMillis = calendar.timeInMillis }
			SelectionView(
				calendar = calendarCopy,
				daySize = daySize,
				padding = padding,
				interval = it,
				labelsHeight = labelsHeight
			)
		}

		Column(
			modifier = modifier
		) {

			// Week day labels
			Row(
				modifier = Modifier.height(labelsHeight)
			) {
				// Moves to the first weekday of the current week and steps seven days to name the
				// columns in locale order.
				calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
				val sdf = SimpleDateFormat("EEE", Locale.getDefault())
				repeat(7) {
					WeekDayLabel(
						modifier = Modifier.weight(1f),
						name = sdf.format(calendar.time)
					)
					calendar.add(Calendar.DAY_OF_WEEK, 1)
				}
			}

			// Resets the calendar after the label walk changed it.
			calendar.set(Calendar.YEAR, year)
			calendar.set(Calendar.MONTH, month)
			calendar.set(Calendar.DAY_OF_MONTH, 1)
			// The week of the 1st is read and kept, so the day of week below moves within it.
			calendar.set(Calendar.WEEK_OF_MONTH, calendar[Calendar.WEEK_OF_MONTH])
			// Starts the grid on the week's first day, which may fall in the previous month; with
			// Monday first and the 1st on a Wednesday, the grid starts two days earlier.
			calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)

			// One row per week until the month is over
			do {
				// The loop runs until the calendar passes this month, so December stops once the
				// year goes past year, and other months once the month index grows.
				Row(
					modifier = Modifier.height(2 * padding + daySize),
					verticalAlignment = Alignment.CenterVertically
				) {
					repeat(7) {
						// Checks every interval, so overlapping intervals still count as one
						// selection.
						val isSelected = isInsideInterval(calendar, intervals)

						// Days outside the shown month or before minTime count as not current and
						// use the secondary color.
						DayView(
							calendar = calendar,
							modifier = Modifier.weight(1f),
							daySize = daySize,
							isSelected = isSelected,
							isCurrentMonthDay = calendar[Calendar.MONTH] == month &&
									!(minTime != null && calendar.timeInMillis < minTime),
							onClick = onClick
						)
						// Advances to the next cell by one calendar day. The time
						// of day stays as set when the Calendar was created.
						calendar.add(Calendar.DAY_OF_MONTH, 1)
					}
				}
			} while (calendar[Calendar.MONTH] <= month && calendar[Calendar.YEAR] <= year)
		}
	}

}


/**
 * Scrollable list of 2,000 years centered on the current year; past years are shown but cannot be
 * picked.
 */
@Composable
fun SelectYearView(
	calendar: Calendar,
	onClick: (year: Int) -> Unit,
	modifier: Modifier
) {
	// Index 1,000 is the current year, so starting at 998 puts two earlier years above it.
	val list = rememberLazyListState(initialFirstVisibleItemIndex =  998)
	// Remembered without a key, so it keeps the first year given even if calendar later changes.
	val selectedYear: MutableState<Int> = remember { mutableStateOf(calendar[Calendar.YEAR]) }

	val currentYear = Calendar.getInstance()[Calendar.YEAR]

	LazyColumn(modifier = modifier, state = list) {
		items(2000) { index ->
			val year = currentYear - 2000 / 2 + index
			YearView(
				year = year,
				isSelected = selectedYear.value == year,
				color = MaterialTheme.colors.primary,
				onClick = {
					selectedYear.value = it
					onClick(it)
				},
				modifier = Modifier,
				isPastYear = year < currentYear
			)
		}
	}
}


/**
 * Draws the highlight bar for one interval, row by row, over a month grid laid out like MonthView.
 */
@Composable
fun SelectionView(
	calendar: Calendar,
	daySize: Dp,
	padding: Dp,
	interval: Pair<Long?, Long?>,
	labelsHeight: Dp,
) {

	// An interval without a start draws nothing.
	if (interval.first == null) return

	// Screen width minus the sheet column's 20dp padding on each side, split into seven equal
	// columns.
	val screenWidth: Dp = LocalConfiguration.current.screenWidthDp.dp - 20.dp * 2
	val itemWidth: Dp = screenWidth / 7

	val month = calendar[Calendar.MONTH]
	val year = calendar[Calendar.YEAR]

	calendar.set(Calendar.DAY_OF_MONTH, 1)
	calendar.set(Calendar.WEEK_OF_MONTH, calendar[Calendar.WEEK_OF_MONTH])
	calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)

	// Column bounds for this row: -2 means not found yet, and -1 means the bar goes on past the
	// row edge, with a square corner there.
	var dayInterval: Pair<Int, Int> = -2 to -2
	var rowPadding = labelsHeight

	do {

		repeat(7) {
			// The first inside cell sets the start; at column 0, a previous day also inside means
			// the interval comes from the row above.
			if (isInsideInterval(calendar, interval)) {
				if (dayInterval.first == -2) {
					//If first day == calendar's first day but interval start before calendar start
					if (it == 0) {
						val otherCalendar = Calendar.getInstance().apply {
							timeInMillis = calendar.timeInMillis
							add(Calendar.DAY_OF_MONTH, -1)
						}

						dayInterval = if (isInsideInterval(otherCalendar, interval)) {
							-1 to -2
						} else {
							0 to -2
						}
					} else {
						dayInterval = it to -2
					}
				}
			} else {
				// The first outside cell while the end is still -2 stores it - 1 as the end.
				if (dayInterval.second == -2) {
					dayInterval = dayInterval.first to (it - 1)
				}
			}
			// After seven steps the calendar sits on the first day of the next row, which the end
			// check below relies on.
			calendar.add(Calendar.DAY_OF_MONTH, 1)
		}

		if (dayInterval.first != -2) {
			// If the interval does not end within this row
			if (dayInterval.second == -2) {
				// The bar reached column 6: if the next day is also inside, the interval goes on
				// to the next row.
				dayInterval = dayInterval.first to (if (isInsideInterval(calendar, interval)) -1 else 6)
			}

			val start = dayInterval.first
			val end = dayInterval.second

			// Ends that go on past the row are square; other ends are rounded by half the cell
			// size.
			val startRoundRadius = if (start == -1) 0.dp else daySize / 2
			val endRoundRadius = if (end == -1) 0.dp else daySize / 2

			val shape = RoundedCornerShape(
				topStart = startRoundRadius,
				bottomStart = startRoundRadius,
				topEnd = if (end == -1) 0.dp else daySize / 2,
				bottomEnd = if (end == -1) 0.dp else daySize / 2
			)

			// After the shape is chosen, -1 ends become the edge columns 0 and 6 for the padding
			// math.
			if (start == -1) dayInterval = 0 to end
			if (dayInterval.second == -1) dayInterval = dayInterval.first to 6

			// Placed with padding: a bar from column 2 to 4 with 50dp columns gets 100dp start and
			// 100dp end padding, so it spans three cells.
			Box(
				modifier = Modifier
					.padding(
						start = itemWidth * dayInterval.first,
						top = rowPadding + padding,
						end = itemWidth * (6 - dayInterval.second)
					)
					.fillMaxWidth()
					.height(daySize)
					.background(color = MaterialTheme.colors.primary, shape = shape)
			)

		}

		// Moves down one 48dp row and clears the bounds for the next week.
		rowPadding += (2 * padding + daySize)
		dayInterval = -2 to -2

	} while (calendar[Calendar.MONTH] <= month && calendar[Calendar.YEAR] <= year)

}

/**
 * Column header text, upper-cased with Locale.ROOT so the result does not depend on the device
 * locale.
 */
@Composable
fun WeekDayLabel(
	name: String,
	modifier: Modifier = Modifier
) {
	Text(
		text = name.uppercase(Locale.ROOT),
		modifier = modifier,
		color = MaterialTheme.colors.getLabelSecondary(),
		fontSize = 13.sp,
		fontWeight = FontWeight.SemiBold,
		textAlign = TextAlign.Center
	)
}

/**
 * Year pill; past years ignore taps and use the secondary color, which wins over the selected
 * color.
 */
@Composable
fun YearView(
	year: Int,
	isSelected: Boolean,
	color: Color,
	onClick: (year: Int) -> Unit = {},
	modifier: Modifier,
	isPastYear: Boolean
) {

	val viewModifier = modifier
		.size(72.dp, 36.dp)
		.clip(RoundedCornerShape(18.dp))
		.background(
			if (isSelected) color else Color.Transparent
		)

	Box(
		modifier = viewModifier
			.clickable {
				if (!isPastYear) onClick(year)
			}
	) {
		Text(
			text = year.toString(),
			modifier = Modifier.align(Alignment.Center),
			color = if (isPastYear) MaterialTheme.colors.getLabelSecondary() else if (isSelected) Color.White else Color.Black,
			fontSize = 20.sp,
			textAlign = TextAlign.Center
		)
	}

}

/**
 * Here basePage is the page count, so its half is the current month: with 48,000 pages, page
 * 24,001 gives next month's name and year; months needs an entry for each Calendar.MONTH index
 * from 0 to 11.
 */
internal fun getMonthText(months: Array<String>, basePage: Int, page: Int): String {
	return Calendar.getInstance().apply {
		add(Calendar.MONTH, page - basePage / 2)
	}.let {
		"${months[it[Calendar.MONTH]]} ${it[Calendar.YEAR]}"
	}
}

/**
 * True if any interval contains the calendar's instant; an empty list gives false.
 */
fun isInsideInterval(calendar: Calendar, intervals: List<Pair<Long?, Long?>>): Boolean {
	return intervals.any { isInsideInterval(calendar, it) }
}

/**
 * Compares exact instants, with the end widened by 3,600,000 ms (one hour). An open interval
 * covers only its start through that hour, and a missing start becomes -1, which no later time
 * matches.
 */
fun isInsideInterval(calendar: Calendar, interval: Pair<Long?, Long?>): Boolean {
	val timeStart: Long = interval.first ?: -1L
	val timeEnd: Long = interval.second ?: interval.first ?: -1L

	return timeStart <= calendar.timeInMillis && calendar.timeInMillis <= (timeEnd + 3600000)
}
