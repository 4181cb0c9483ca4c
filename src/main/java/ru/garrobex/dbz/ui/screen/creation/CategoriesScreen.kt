/*
 * Shows a search screen for picking a category, subcategory or work, then hands the choice to the
 * next step. Text typed into the search field is sent to OrderViewModel.searchTask after a pause.
 * The resulting searchList is split into category rows, which have no work, and work rows. Tapping
 * a row writes the selection into the shared view model (categoryId, selectedSubCategoryIds,
 * selectedTasksIds) before calling onNext. Work rows also navigate to the SetWorkVolume route,
 * passing the chosen work as JSON. Until results arrive, shimmer placeholders fill the list.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.gson.Gson
import info.dombezzabot.client.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.delay
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.SearchItem
import ru.brisarex.dbz.ui.base.SearchView
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.theme.getLabelSecondary
import ru.brisarex.dbz.ui.widgets.ShimmerView
import ru.brisarex.dbz.utils.replace
import timber.log.Timber

@ExperimentalComposeUiApi
@Composable
fun CategoriesScreen(onBack: () -> Unit, viewModel: OrderViewModel, navController: NavController, onNext: () -> Unit) {
    val searchText = remember {
        mutableStateOf(TextFieldValue())
    }
    val searchList by viewModel.searchList.collectAsState()
    val search = stringResource(R.string.input_service_title)
    val keyboardController = LocalSoftwareKeyboardController.current

    val focusRequester = remember {
        FocusRequester()
    }
    // The effect is keyed on the text, so each edit cancels the running coroutine and starts a new
    // one. This makes delay(600) a debounce: only text left unchanged for 600 ms reaches
    // searchTask. The effect also runs on first composition, so the empty initial text is searched
    // once and focus is requested at once.
    LaunchedEffect(key1 = searchText.value.text) {
        focusRequester.requestFocus()

        delay(600)
        viewModel.searchTask(searchText.value.text)
    }
    val isLoading by viewModel.isCategoriesLoading.collectAsState()
    Column(modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding()) {

        val hint = remember {
            mutableStateOf(TextFieldValue(search))
        }

        SearchView(
            modifier = Modifier.padding(start = 16.dp),
            searchString = searchText,
            hint = hint,
            needCancel = true,
            onCancel = onBack,
            focusRequester = focusRequester
        )
        // Both lists are null while searchList is null. Otherwise every item lands in exactly one
        // of them, depending on whether its work is null.
        val categoryItems = searchList?.filter { it.work == null }
        val workItems = searchList?.filter { it.work != null }

        Timber.v("categoryItems: $categoryItems, workItems: $workItems, [$isLoading]" )
        LazyColumn(contentPadding = PaddingValues(vertical = 16.dp)) {

            item {
                if (searchText.value.text.trim().isEmpty()) {
                    Text(text = stringResource(R.string.service_catalog_short_title),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 16.dp),
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold)
                }
            }
            // If there are no results and nothing is loading, one empty item is shown. If both
            // lists are empty, or both are null while loading, 20 shimmer rows are shown instead;
            // for example, a null searchList with isLoading true takes the second branch. The else
            // branch runs only when at least one list is non-empty, so searchList is non-null
            // there and both lists are too.
            if (categoryItems == null && workItems == null && !isLoading) {
                item { }
            } else if ((categoryItems ?: emptyList()).isEmpty() && (workItems ?: emptyList()).isEmpty()) {
                for (i in 0 until 20) {
                    item {
                        // Each placeholder keeps its own state, seeded with the isLoading value
                        // present when that item first composed.
                        val isLoading5 = remember {
                            mutableStateOf(isLoading)
                        }
                        ShimmerView(play = isLoading5) {
                            //Shimmer Placeholder view
                        }
                    }
                }
            } else {
                categoryItems!!.let {
                    items(it.size) { index ->
                        val categoryItem = it[index]
                        // Choosing a subcategory selects it under its parent category and clears
                        // any chosen tasks. Choosing a plain category only sets categoryId and
                        // leaves the other selections as they were.
                        if (categoryItem.subcategory != null) {
                            CategoryView(categoryItem.subcategory!!) {
                                viewModel.categoryId = categoryItem.category!!.id
                                viewModel.selectedSubCategoryIds = listOf(it.id)
                                viewModel.selectedTasksIds.value = hashSetOf()
                                onNext()
                            }
                        } else {
                            CategoryView(categoryItem.category!!) {
                                viewModel.categoryId = it.id
                                onNext()
                            }
                        }
                        // No separator is drawn after the last category row.
                        if (index != it.size - 1) Separator(startIndent = 60.dp)

                    }
                }
                workItems!!.let {
                    if (it.isNotEmpty()) {
                        items(it.size) { index ->
                            val item = it[index]
                            // A work row selects its category, its subcategory and exactly one
                            // task, which is the work's id. It then calls onNext and after that
                            // navigates to SetWorkVolume.
                            TaskWithCategoryView(item) {
                                keyboardController?.hide()
                                viewModel.categoryId = item.category!!.id
                                viewModel.selectedSubCategoryIds = listOf(item.subcategory!!.id)
                                viewModel.selectedTasksIds.value = hashSetOf(item.work!!.id)
                                onNext()
                                // The matching category's isSelected flag is flipped by replacing
                                // it with a copy inside a new list. Assigning that new list lets
                                // observers see the change. If no category matches, the same
                                // contents are still reassigned.
                                item.category?.let {
                                    val categories = viewModel.categories.value.toMutableList()
                                    val category = categories.firstOrNull { it2 -> it2.id == it.id }
                                    category?.let { categories.replace(category, it.copy(isSelected = !it.isSelected)) }
                                    viewModel.categories.value = categories
                                }
                                item.work?.let {
                                    // The JSON is URL-encoded so it fits in a single route path
                                    // segment. Spaces become "+", and braces and quotes are
                                    // percent-encoded.
                                    val selectedWorkJson = Gson().toJson(it)
                                    val selectedWorksUrlEncoded = URLEncoder.encode(selectedWorkJson, StandardCharsets.UTF_8.toString())
                                    navController.navigate("SetWorkVolume/${selectedWorksUrlEncoded}")
                                }

                            }
                            Separator(startIndent = 16.dp)
                        }
                    }
                }
                // Leaves 400 dp of empty space after the last row.
                item {
                    Spacer(modifier = Modifier.height(400.dp))
                }

            }
        }
    }

}

/**
 * Renders nothing when the item lacks a work or a category, so the click handler can only fire for
 * items that have both. The work name is shown above the category name, and the average price,
 * when present, sits on the right.
 */
@Composable
fun TaskWithCategoryView(searchItem: SearchItem, onClick: () -> Unit) {
    if (searchItem.work == null || searchItem.category == null) {
        return
    }
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(start = 16.dp,
                top = 11.dp,
                end = 16.dp,
                bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(searchItem.work?.name ?: "",
                color = MaterialTheme.colors.onBackground,
                fontSize = 16.sp)
            Text(searchItem.category?.name ?: "",
                color = MaterialTheme.colors.getLabelSecondary(),
                fontSize = 13.sp)
        }
        // The price label appears only when avgPrice is neither null nor 0.
        if (searchItem.work?.avgPrice != null && searchItem.work?.avgPrice != 0) {
            Text(
                stringResource(R.string.approx_price_template, searchItem.work?.avgPrice ?: 0),
                color = MaterialTheme.colors.getLabelSecondary(),
                fontSize = 15.sp
            )
        }
    }

}
