/*
 * Composes a price-estimate sheet with a centred title, a task list, a price reminder and an OK
 * button that calls onOk. With no order it shows a fixed example sub-category and task priced at
 * 2500. With an order it shows the order's tasks under the first sub-category that holds any of
 * them, and then a bold price line. The task loop fills listString, and the reminder composed
 * after that loop reads the prices it added.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import info.dombezzabot.client.R

import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.SubCategory
import ru.brisarex.dbz.ui.SubCategoryView
import ru.brisarex.dbz.ui.TaskView
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.widgets.ReminderLine
import ru.brisarex.dbz.utils.extensions.replacePower

@Composable
fun PriceInformationBottomSheet(order: Order?, subCategories: List<SubCategory>, onOk: () -> Unit) {
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.navigationBarsPadding(),
		verticalArrangement = Arrangement.Top,
	) {
		Text(
			text = stringResource(id = R.string.estimate_price_title),
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 16.dp, top = 43.dp, end = 16.dp, bottom = 0.dp),
			color = MaterialTheme.colors.onBackground,
			fontSize = 28.sp,
			fontWeight = FontWeight.Bold,
			textAlign = TextAlign.Center,
		)
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 16.dp),
			verticalArrangement = Arrangement.Top,
		) {
			// Local to this composition and refilled on each recomposition; only the order branch
			// reads it back.
			val listString = mutableListOf<String>()
			if (order == null) {
				SubCategoryView(R.drawable.ic_tractor, stringResource(R.string.task_title_example), false, null)
				TaskView(
					stringResource(R.string.subtask_title_example),
					false,
					price = 2500,
					parameterPriceUnit = stringResource(R.string.task_price_unit_example),
				)
				listString.add(stringResource(R.string.approx_price_per_unit_template, 2500, stringResource(R.string.task_price_unit_example)))
			} else {
				// Only the first sub-category that contains at least one of the order's tasks is shown
				subCategories.filter { category ->
					order.tasks.any { orderTask ->
						category.tasks.any { it.id == orderTask.id }
					}
				}.take(1).forEach { category ->
					SubCategoryView(category.icon, category.name, false, null)

					// Tasks are matched to the category by id, so order tasks belonging to other
					// sub-categories are not shown.
					order.tasks.filter { orderTask ->
						category.tasks.any { it.id == orderTask.id }
					}.forEach { task ->
						TaskView(task)
						// Each entry is the formatted per-unit price with its first two characters
						// dropped.
						listString.add(stringResource(R.string.approx_price_per_unit_template, task.avgPrice, task.priceUnit.replacePower()).drop(2))
					}
				}

				ReminderLine(
					text = buildAnnotatedString {
						withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold, fontSize = 21.sp)) {
							// Only the first price is written, but the separator checks the full
							// list size. With one price it ends in a space. With three prices,
							// index 0 is not 2, so it ends in ", ". An empty list bolds nothing
							// and leaves only the info text.
							listString.take(1).forEachIndexed { index, s ->
								if (index == listString.size - 1) {
									append("$s ")
								} else {
									append("$s, ")
								}
							}
						}
						append(stringResource(id = R.string.estimate_price_info_multiple))
					}
				)
			}
			// Fixed gap between the content above and the button in both branches.
			Spacer(Modifier.height(36.dp))
			BaseButton(
				text = stringResource(id = R.string.good),
				onClick = { onOk() },
				modifier = Modifier.padding(bottom = 16.dp),
			)
		}
	}
}
