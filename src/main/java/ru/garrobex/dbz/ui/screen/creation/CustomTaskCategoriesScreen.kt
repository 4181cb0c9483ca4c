/*
 * Shows a list of categories from the order view model and lets the user pick one.
 * CustomTaskCategoriesScreen collects the list, draws a toolbar with a back button and a step
 * counter, and renders each category as a row. Tapping a row writes that category's id into the
 * view model and then calls onNext. The Category and SubCategory overloads of CategoryView pass
 * their icon and name to the plain overload, and wrap the callback so the caller gets back the
 * selected object.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import info.dombezzabot.client.R
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Category
import ru.brisarex.dbz.data.SubCategory
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.base.SheetToolbar

@Composable
fun CategoryView(category: Category, onSelected: (category: Category) -> Unit) {
    CategoryView(
       category.icon, category.name,
        onSelected = { onSelected(category) }
    )
}

@Composable
fun CustomTaskCategoriesScreen(
    onBack: () -> Unit,
    step: Pair<Int, Int>, viewModel: OrderViewModel, onNext: () -> Unit, ) {
    // The list is collected as Compose state, so each new emission recomposes the screen and
    // rebuilds the rows.
    val categories by viewModel.getCategoryList(false).collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
    ) {
        // step.first and step.second are the two arguments of the step template; for example,
        // Pair(1, 3) passes 1 and 3.
        SheetToolbar(
            stringResource(R.string.own_task),
            stringResource(R.string.step_template,step.first,step.second),
            backClickListener = onBack,
            backIcon = R.drawable.round_arrow_back_ios_24,
        )
        LazyColumn(
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            // One fixed item comes before the category rows, so it shows even when the list is
            // empty.
            item(content = `ComposableSingletons$CustomTaskCategoriesScreenKt`.lambda_1)
            items(categories.size) { ind ->
                val category = categories[ind]
                CategoryView(category) {
                    // The id is stored on the shared view model before onNext runs, so it is
                    // already set when the flow moves on.
                    viewModel.categoryId =  it.id
                    onNext()
                }
            }
        }
    }
}

@Composable
fun CategoryView(icon: String?, name: String, onSelected: () -> Unit) {
    // The whole 48 dp row is the tap target, not just the text.
    Row(
        modifier = Modifier
            .clickable { onSelected() }
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BaseImage(
            url = icon,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(28.dp),
        )
        // weight(1f) makes the name take the space between the icon and the chevron, which keeps
        // the chevron at the end of the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            text = name,
            color = MaterialTheme.colors.onBackground,
            fontWeight = FontWeight.SemiBold,
            fontSize = 15.sp
        )
        // The chevron is decorative, so it has no content description.
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right_small),
            contentDescription = null,
            modifier = Modifier.padding(end = 15.dp))
    }
}

@Composable
fun CategoryView(subCategory: SubCategory, onSelected: (subCategory: SubCategory) -> Unit) {
    CategoryView(
        subCategory.icon, subCategory.name,
        onSelected = { onSelected(subCategory) })
}
