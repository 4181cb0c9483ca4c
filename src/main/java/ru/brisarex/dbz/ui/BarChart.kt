/*
 * Draws a price-distribution bar chart: a dashed grid with a solid baseline, one bar per
 * statistics item placed across the width by its price and sized by its order count, and price
 * labels underneath. BarChart reads the list through a State, so a new list recomposes the chart,
 * and each Bar animates from its previous height to the new one. Bar positions come from two
 * passes, a forward pass that stops overlap and a backward pass that keeps bars inside the right
 * edge, and only then is any Bar emitted.
 */
package ru.brisarex.dbz.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import info.dombezzabot.client.R
import ru.brisarex.dbz.data.OrdersStatisticsItem
import ru.brisarex.dbz.ui.theme.getSeparatorLightColor

@Composable
fun BarChart(
    statisticsList: State<List<OrdersStatisticsItem>>,
    chartHeight: Dp
) {
    val barWidth = 20.dp
    val horizontalPadding = 10.dp
    // Offsets are computed against the screen width from the configuration rather than the
    // measured width of the Box, so the layout assumes the chart spans the full screen.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // The tallest bar reaches 95% of the chart height, for example 190dp on a 200dp chart.
    val maxBarHeight = chartHeight * 0.95f
    val separatorColor = MaterialTheme.colors.getSeparatorLightColor()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(chartHeight)
        ) {
            val pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(2.dp.toPx(), 3.dp.toPx())
            )

            // With a 200dp chart the dashed lines fall at y = 0, 40, 80, 120 and 160dp, and the
            // bottom line is drawn separately as a solid baseline.
            val gridHeight = chartHeight / 5

            for (i in 0 until 5) {
                val y = gridHeight.toPx() * i
                drawLine(
                    color = separatorColor,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = 1.dp.toPx(),
                    pathEffect = pathEffect
                )
            }

            drawLine(
                color = separatorColor,
                start = Offset(0f, chartHeight.toPx()),
                end = Offset(size.width, chartHeight.toPx()),
                strokeWidth = 1.dp.toPx()
            )
        }

        if (statisticsList.value.isNotEmpty()) {
            // The non-null assertions hold because the list was just checked to be non-empty.
            val minPrice = statisticsList.value.minByOrNull { it.price }!!.price
            val maxPrice = statisticsList.value.maxByOrNull { it.price }!!.price

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(chartHeight)
            ) {
                // A single item has no price range to map onto, so its bar is centred on the
                // screen at full height.
                if (statisticsList.value.size == 1) {
                    Bar(
                        width = barWidth,
                        height = maxBarHeight,
                        alpha = 0.5f,
                        offset = (screenWidth / 2f) - (barWidth / 2f),
                        chartHeight = chartHeight
                    )
                } else {
                    val maxAmount = statisticsList.value.maxByOrNull { it.ordersCount }!!.ordersCount
                    // barOffset is the leftmost allowed left edge for the next bar, and
                    // heightOffset starts as the rightmost allowed left edge, screenWidth minus
                    // 30dp.
                    var barOffset = horizontalPadding
                    var heightOffset = screenWidth - horizontalPadding - barWidth

                    val barDataList = mutableListOf<BarData>()

                    statisticsList.value.sortedBy { it.price }.forEach { item ->
                        val height = if (maxAmount > 0) (maxBarHeight * item.ordersCount) / maxAmount else 0.dp
                        // The alpha rises linearly from 0.2 for a flat bar to 0.5 for the tallest
                        // one.
                        val alpha = 0.3f * height.value / maxBarHeight.value + 0.2f
                        // Maps price linearly so that bar centres run from horizontalPadding to
                        // screenWidth minus horizontalPadding. On a 360dp screen a price halfway
                        // through the range gives 340 × 0.5 + 10 − 10 = 170dp, which puts the
                        // centre at 180dp. The cheapest item gets 0dp here, and the next step
                        // raises that to 10dp.
                        val priceBasedOffset = (if (maxPrice == minPrice) 0.dp else
                            (
                                (heightOffset -
                                    horizontalPadding +
                                    barWidth
                                ) * (item.price - minPrice)
                                ) / (maxPrice - minPrice)
                            ) +
                            horizontalPadding -
                            (barWidth / 2f)

                        // A bar that would overlap the previous one is pushed right instead. When
                        // all prices are equal, every bar computes 0dp and the bars land at 10,
                        // 31, 52dp and so on.
                        val offset = if (priceBasedOffset < barOffset) {
                            barOffset
                        } else {
                            priceBasedOffset
                        }

                        barDataList.add(
                            BarData(
                                height = height,
                                alpha = alpha,
                                offset = offset
                            )
                        )

                        // The next bar must start 1dp past this bar's right edge.
                        barOffset = 1.dp + barWidth + offset
                    }

                    // Pull bars back from the right edge so none of them runs past it
                    barDataList.reversed().forEach { barData ->
                        if (barData.offset > heightOffset) {
                            barData.offset = heightOffset
                        }
                        // Each earlier bar's limit moves one bar width plus 1dp further left, so a
                        // bar that is pulled back cannot overlap the one after it. On a 360dp
                        // screen the limits are 330, 309, 288dp and so on.
                        heightOffset -= 1.dp + barWidth
                    }

                    barDataList.forEach { barData ->
                        Bar(
                            width = barWidth,
                            height = barData.height,
                            alpha = barData.alpha,
                            offset = barData.offset,
                            chartHeight = chartHeight
                        )
                    }
                }
            }

            // The labels sit directly under the chart because their top padding equals
            // chartHeight.
            if (statisticsList.value.size == 1) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = chartHeight
                        ),
                    textAlign = TextAlign.Center,
                    text = stringResource(R.string.price_template, minPrice)
                )
            } else {
                Row(
                    modifier = Modifier
                        .padding(
                            start = horizontalPadding,
                            top = chartHeight,
                            end = horizontalPadding
                        ),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(R.string.price_template, minPrice)
                    )
                    // The middle label shows the midpoint of the cheapest and dearest prices, and
                    // its weight lets it take the width left between the two end labels.
                    Text(
                        modifier = Modifier
                            .weight(1f),
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        text = stringResource(R.string.price_template, (maxPrice + minPrice) / 2)
                    )
                    Text(
                        text = stringResource(R.string.price_template, maxPrice)
                    )
                }
            }
        }
    }
}

@Composable
fun Bar(
    width: Dp,
    height: Dp,
    alpha: Float,
    offset: Dp,
    chartHeight: Dp
) {
    // Changing height animates linearly over 200ms from the height currently shown.
    val animatedHeight by animateDpAsState(
        targetValue = height,
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        )
    )
    // The top edge sits at chartHeight minus animatedHeight plus 1dp. Because the box is 2dp
    // taller than animatedHeight, its bottom lands at chartHeight plus 3dp, so even a zero-height
    // bar leaves a 2dp sliver below the baseline.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .absoluteOffset(
                x = offset,
                (chartHeight - animatedHeight) + 1.dp
            )
    ) {
        // The gradient's top colour has alpha 0.5 + 0.4 × alpha and its bottom colour has alpha
        // alpha, giving 0.7 over 0.5 for the tallest bar. A corner radius of half the width rounds
        // the top into a full cap.
        Box(
            modifier = Modifier
                .width(width)
                .height(animatedHeight + 2.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xffef6c00).copy(
                                alpha = 0.5f + (alpha * 0.4f)
                            ),
                            Color(0xfffbc02d).copy(
                                alpha = alpha
                            )
                        )
                    ),
                    shape = RoundedCornerShape(
                        topStart = width / 2,
                        topEnd = width / 2
                    )

                )
        ) { }
    }
}
