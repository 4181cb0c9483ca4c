/*
 * Shows a price-dynamics sheet with a toolbar, a heading line, a bar chart and a button below it.
 * The chart draws a fixed list of five statistics items. The toolbar's back action is handed to
 * onBackClicked. One height value sets the chart size and also places the button.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.data.OrdersStatisticsItem
import ru.brisarex.dbz.ui.BarChart
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.SheetToolbar

@ExperimentalMaterialApi
@Composable
fun PriceChartScreen(
    onBackClicked: () -> Unit
) {
    // Used twice: once as the chart height and once inside the button's top padding, so 300.dp
    // here gives 300 + 50 = 350.dp of space above the button.
    val height = 300.dp
    Column(
        modifier = Modifier
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {

        SheetToolbar(
            title = stringResource(id = R.string.price_dynamics),
            subtitle = null,
            backClickListener = onBackClicked
        )

        // The template is filled with the fixed arguments "Title" and 1_200.
        Text(
            text = stringResource(id = R.string.price_dynamics_template, "Title", 1_200),
            modifier = Modifier.padding(16.dp),
            fontSize = 17.sp
        )
        // The list is wrapped in a remembered MutableState because BarChart takes the state
        // object. remember keeps the same list instance across recompositions.
        val dataList = remember {
            mutableStateOf(
                listOf(
                    OrdersStatisticsItem(100, 1),
                    OrdersStatisticsItem(300, 2),
                    OrdersStatisticsItem(299, 2),
                    OrdersStatisticsItem(101, 3),
                    OrdersStatisticsItem(200, 4)
                )
            )
        }

        BarChart(
            statisticsList = dataList,
            chartHeight = height
        )

        BaseButton(
            onClick = {

            },
            text = stringResource(id = R.string.good),
            modifier = Modifier
                .padding(top = height + 50.dp, bottom = 16.dp)
        )
    }
}
