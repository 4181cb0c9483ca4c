/*
 * Builds the screen where the user picks sub-categories and tasks of one order category, plus the
 * editable row used for a user-written task. The screen collects the view model's order, category,
 * sub-category, selection and loading flows as Compose state. On every recomposition it rebuilds
 * one flat list of sub-category headers, each followed by its visible tasks, and renders it in a
 * LazyColumn, or ten shimmer rows while loading. Checking a task goes through the view model,
 * which is first asked to reset works when tasks of another category are already selected. The
 * bottom button shows once any task id is selected; it copies the local sub-category choice onto
 * the view model's list, saves the selected tasks and then leaves through onBack or onNext.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import info.dombezzabot.client.R
import kotlinx.coroutines.flow.map
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.SubCategory
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.ui.SubCategoryView
import ru.brisarex.dbz.ui.TaskView
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.base.ImeAvoidingColumn
import ru.brisarex.dbz.ui.base.InputText
import ru.brisarex.dbz.ui.base.LargeToolbar
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.widgets.ShimmerView
import ru.brisarex.dbz.utils.VerticalScrollConsumer
import timber.log.Timber

/**
 * Row for a task whose name the user types; the name only reaches the task when the checkbox is
 * toggled.
 */
@Composable
fun OwnTaskView(task: Task, onCheck: ((Task) -> Unit)) {
    // The field state is remembered without a key from the task's initial name, with the cursor at
    // its end, so a later change to task.name does not reset the field.
    val taskName = remember { mutableStateOf(TextFieldValue(task.name, TextRange(task.name.length))) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(start = 48.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The typed text is copied into task.name just before onCheck, so the callback receives
        // the current text; typing alone never changes the task.
        Checkbox(
            checked = task.isSelected,
            onCheckedChange = { task.name = taskName.value.text; onCheck(task) }
        )
        InputText(
            outerModifier = Modifier
                .fillMaxWidth(),
            innerModifier = Modifier
                .padding(horizontal = 16.dp),
            hint = stringResource(R.string.own_variant),
            text = taskName,
            textAlign = TextAlign.Start,
            fontSize = 15.sp,
            cornerRadius = 6.dp
        )
    }
}

@ExperimentalMaterialApi
@Composable
fun SubCategoriesScreen(
    onBack: () -> Unit,
    viewModel: OrderViewModel,
    onPriceClicked: (Task) -> Unit,
    onEditClick: (Task) -> Unit,
    onNext: () -> Unit,
    onCustom: () -> Unit,
    isFromTotal: Boolean,
    onSelected: (Task) -> Unit
) {
    // Both effects are keyed on Unit, so they run when they enter composition rather than on each
    // recomposition, and only while the view model is not updating.
    if (!viewModel.updating.value) {
        LaunchedEffect(Unit) {
            viewModel.subCategories.value = emptyList()
        }
        LaunchedEffect(Unit) {
            viewModel.fetchOrder()
        }
    }
    val coroutineScope = rememberCoroutineScope()
    val order = viewModel.currentOrder.collectAsState()
    val subCategories =
        viewModel.getSubCategoryList(true)
            .collectAsState()
    val categories =
        viewModel.getCategoryList(true).collectAsState()
    // The title starts from whatever categories are already loaded, falling back to an empty
    // string when categoryId is not found yet.
    val categoryName = remember {
        val category = categories.value.find {
            it.id == viewModel.categoryId
        }
        return@remember mutableStateOf(category?.name ?: "")
    }
    // Keyed on the list's hash, so the title is resolved again whenever the category list changes;
    // when no category matches, the previous title stays.
    LaunchedEffect(categories.value.hashCode()) {
        val categoryIt = categories.value.find {
            it.id == viewModel.categoryId
        }
        categoryIt?.name?.let { categoryName.value = it }
    }
    Timber.v("orderInfo: ${Gson().toJson(order.value)}")
    // All tasks of all sub-categories, rebuilt each recomposition; the selection code maps
    // selected ids back to Task objects through this list, so an id with no task here is dropped
    // by mapNotNull.
    val tasks = arrayListOf<Task>()
    subCategories.value.forEach {
        tasks.addAll(it.tasks)
    }
    val selectedTasksIds = viewModel.selectedTasksIds.collectAsState()
    // The mapped flow is remembered so the same flow is collected across recompositions; it reads
    // false until its first value arrives.
    val showButton =
        remember { viewModel.selectedTasksIds.map { it.isNotEmpty() } }.collectAsState(false)
    Timber.v("selectedTasksIds: ${selectedTasksIds.value}")
    // The sub-category choice is local screen state, seeded once from the view model's saved ids,
    // else from the sub-category ids of the order's tasks, else empty; for order tasks in
    // sub-categories 3, 3 and 5 the seed is [3, 3, 5].
    val selectedSubCategoryIds = remember {
        mutableStateOf(
            viewModel.selectedSubCategoryIds ?: order.value?.tasks?.map { it.subCategoryId }
            ?: listOf()
        )
    }
    // Flat list of sub-categories followed by the tasks to show under each of them
    val items = remember { arrayListOf<Any>() }
    // The remembered list is cleared and refilled in place on every composition rather than
    // replaced.
    items.clear()
    // Holds the task clicked while another category's tasks were selected, so the callback given
    // to resetWorks can check it later.
    val taskToCheck = remember { mutableStateOf<Task?>(null) }
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    val isLoading = viewModel.isSubCategoriesLoading.collectAsState()
    Timber.v("selectedTasksIds_isLoading: ${isLoading.value}")
    // Captures the loading flag at first composition; nothing here updates it afterwards.
    val showShimmer = remember { mutableStateOf(isLoading.value) }
    // The key is the sum of two hashes, so the check runs again when the sub-categories or the
    // order change; the flag is raised only when some task is selected and the view model reports
    // tasks of another category.
    LaunchedEffect(key1 = subCategories.value.hashCode() + order.value.hashCode()) {
        if (selectedTasksIds.value.isNotEmpty() && viewModel.isOtherCategoryTasksSelected() && !showDialog) {
            setShowDialog(true)
        }
    }
    subCategories.value.forEach {
        items.add(it)
        // A checked sub-category shows all its tasks, an unchecked one only its tasks already
        // selected; with tasks 1, 2, 3 and selected ids {2}, unchecked shows task 2, checked shows
        // 1, 2 and 3.
        val tasksToShow = if(selectedSubCategoryIds.value.contains(it.id)) it.tasks else it.tasks.filter { task ->
            selectedTasksIds.value.contains(task.id)
        }
        items.addAll(tasksToShow)
    }
    ImeAvoidingColumn(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        LargeToolbar(
            title = categoryName.value,
            onBack = onBack
        )
        Box(modifier = Modifier.fillMaxSize()) {
            if (!isLoading.value) {
                LazyColumn(contentPadding = PaddingValues(bottom = 80.dp)) {
                    // Each row reads the flat list built above, and the element's type decides how
                    // it is drawn.
                    items(items.size) {
                        val item = items[it]
                        when (item) {
                            is SubCategory -> {
                                val isChecked = selectedSubCategoryIds.value.contains(item.id)
                                SubCategoryView(
                                    item,
                                    {
                                        // A new ArrayList is assigned instead of changing the list
                                        // in place, because only a new value makes the state
                                        // trigger recomposition; the shared SubCategory's
                                        // isSelected is updated alongside.
                                        if(selectedSubCategoryIds.value.contains(it.id)) {
                                            item.isSelected = false
                                            selectedSubCategoryIds.value = ArrayList(selectedSubCategoryIds.value).apply {
                                                remove(it.id)
                                            }
                                        } else {
                                            item.isSelected = true
                                            selectedSubCategoryIds.value = ArrayList(selectedSubCategoryIds.value).apply {
                                                add(it.id)
                                            }
                                        }
                                    },
                                    isChecked
                                )
                                Separator(startIndent = 60.dp)
                            }

                            is Task -> {
                                // User-written tasks go straight to onChecked, without the
                                // other-category check or the updateSelectedTasks call that
                                // regular tasks get.
                                if (item.isOwn) {
                                    OwnTaskView(item) {
                                        viewModel.onChecked(it)
                                    }
                                } else {
                                    // Feature groups come from the matching task in the current
                                    // order, or null when it is not there; copy leaves the listed
                                    // item unchanged.
                                    val taskFeatureGroups =
                                        order.value?.tasks?.find { it.id == item.id }?.featureGroups
                                    // The edit action is passed as null when questionsCount is
                                    // null or zero, and the amount falls back to 1 when taskPrice
                                    // has no entry for the task.
                                    TaskView(
                                        item.copy(
                                            groups = taskFeatureGroups
                                        ),
                                        isChecked = selectedTasksIds.value.contains(item.id),
                                        onCheck = {
                                            if (viewModel.isOtherCategoryTasksSelected()) {
                                                // Tasks of another category are selected: reset the works first, then select
                                                taskToCheck.value = it
                                                // The lambda reads taskToCheck when resetWorks
                                                // invokes it, not at click time.
                                                val selectTask2 = {
                                                    taskToCheck.value?.let { localTaskToCheck ->
                                                        viewModel.onChecked(localTaskToCheck)
                                                    }
                                                    onSelected(it)
                                                }
                                                viewModel.resetWorks(selectTask2)
                                            } else {
                                                // onChecked returns the resulting selected ids; they
                                                // are mapped to Task objects and saved with an empty
                                                // completion callback. onSelected fires only when
                                                // the clicked task ended up selected, so unchecking
                                                // never calls it.
                                                val selectedIds = viewModel.onChecked(it)
                                                val currentSelected =
                                                    selectedIds.mapNotNull { id ->
                                                        tasks.find { task ->
                                                            task.id == id
                                                        }
                                                    }
                                                viewModel.updateSelectedTasks(currentSelected) {}
                                                if (selectedIds.contains(it.id) && selectedIds.isNotEmpty()) onSelected(
                                                    it
                                                )
                                            }
                                        },
                                        onPriceClick = onPriceClicked,
                                        onEditClick = if (item.questionsCount == null || item.questionsCount == 0) null else {
                                            {
                                                // The current selection is saved as Task objects
                                                // before onEditClick runs.
                                                val currentSelected =
                                                    selectedTasksIds.value.mapNotNull { id ->
                                                        tasks.find { task ->
                                                            task.id == id
                                                        }
                                                    }
                                                viewModel.updateSelectedTasks(currentSelected) {}
                                                onEditClick(item)
                                            }
                                        },
                                        taskAmount = viewModel.taskPrice[item.id] ?: 1
                                    )
                                }
                            }
                        }
                    }
                    // The custom-variant button and an 80dp spacer close the list; with the 80dp
                    // bottom padding this keeps the last rows clear of the floating button.
                    item {
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            elevation = ButtonDefaults.elevation(
                                defaultElevation = 0.dp,
                                pressedElevation = 0.dp
                            ),
                            onClick = onCustom
                        ) {
                            Text(text = stringResource(R.string.own_variant_header))
                        }
                    }
                    item {
                        Spacer(
                            modifier = Modifier.fillMaxWidth()
                                .height(80.dp)
                        )
                    }
                }
            } else {
                LazyColumn(
                    modifier = Modifier.nestedScroll(VerticalScrollConsumer),
                    contentPadding = PaddingValues(bottom = 80.dp)
                ) {
                    // Ten 60dp placeholder rows, the same height as a task row, stand in for the
                    // list while loading.
                    for (it in 0..9) {
                        item {
                            ShimmerView(play = showShimmer) {
                                Column(modifier = Modifier.height(60.dp)) {}
                            }
                        }
                    }
                }
            }
            // Drawn after the list inside the Box, so the button sits over the bottom of the list.
            if (showButton.value) {
                ButtonWithProgress(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 16.dp),
                    text = stringResource(if (isFromTotal) R.string.next else R.string.move_to_address),
                    enabled = true,
                    onClick = { endProgress ->
                        for (i in viewModel.subCategories.value.indices) {
                            // The local sub-category choice is written onto the view model's
                            // sub-categories before the tasks are saved.
                            viewModel.subCategories.value[i].isSelected =
                                selectedSubCategoryIds.value.contains(
                                    viewModel.subCategories.value[i].id
                                )
                        }
                        val currentSelected = selectedTasksIds.value.mapNotNull { id ->
                            tasks.find { task ->
                                task.id == id
                            }
                        }
                        viewModel.updateSelectedTasks(currentSelected) {
                            // endProgress runs only in the completion callback of
                            // updateSelectedTasks, so the button keeps its progress state until
                            // saving ends; when isFromTotal is true the screen returns through
                            // onBack instead of moving forward.
                            endProgress()
                            if (isFromTotal) onBack() else {
                                Timber.v("onNextClicked!")
                                onNext()
                            }
                        }
                    }
                )
            }
        }
    }
}
