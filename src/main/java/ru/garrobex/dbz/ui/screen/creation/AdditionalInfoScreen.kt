/*
 * Renders one step of a task's questionnaire. It shows each feature group whose step equals the
 * view model's current step as a question, with radio buttons for single-answer groups and
 * checkboxes for multiple-answer groups. Each tap updates two things: the isChecked flags on the
 * current task's features and the list of ids in checkedAnswerIds. The bottom button builds and
 * sends an order draft from these selections, then hands the task to onNext.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.data.TaskFeature
import ru.brisarex.dbz.data.TaskFeatureGroup
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.ImeAvoidingBox
import ru.brisarex.dbz.ui.base.InputText
import ru.brisarex.dbz.ui.base.SheetToolbar
import ru.brisarex.dbz.ui.theme.labelSecondary

@Composable
fun AdditionalInfoScreen(onBack: () -> Unit, viewModel: OrderViewModel, onNext: (Task) -> Unit) {
    // Both values are collected as state, so the screen recomposes when either changes; while task
    // is null the title is empty and no questions appear.
    val task by viewModel.getTask(false).collectAsState()
    val checkedIds by viewModel.checkedAnswerIds.collectAsState()


    val currentStep = viewModel.currentStep
    // With groups at steps 0, 1 and 2 and currentStep 1, maxStep is 2 and the subtitle gets 2 and
    // 3; without groups it falls back to currentStep.
    val maxStep = task?.featureGroups?.maxByOrNull{it.step}?.step ?: currentStep

    Column(Modifier.systemBarsPadding().fillMaxSize(), verticalArrangement = Arrangement.Top) {

        // On the first step the back icon is a close cross; on later steps it is an arrow.
        SheetToolbar(
            title = task?.name ?: "",
            subtitle = stringResource(R.string.step_template, currentStep + 1, maxStep + 1),
            backClickListener = onBack,
            backIcon = if (currentStep == 0) R.drawable.ic_close_24 else R.drawable.round_arrow_back_ios_24
        )
        ImeAvoidingBox(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), Arrangement.Top) {
                (task?.featureGroups?.filter { it.step == currentStep } ?: emptyList()).forEach { group ->
                    QuestionView(group)
                    group.features.forEach { feature ->
                        AnswerView(group, feature, checkedIds.contains(feature.id)) {
                            val (group, feature) = it

                            // Keep the checked flags of the current task's features in sync with the selection
                            viewModel.currentTask.value?.featureGroups?.firstOrNull { it.id == group.id }?.let { currentTaskGroup ->
                                if (!currentTaskGroup.isMultipleAnswers()) {
                                    // In a single-answer group, only the tapped feature stays
                                    // checked and every other feature of the group is cleared.
                                    currentTaskGroup.features.filter { i -> i.groupId == currentTaskGroup.id }.forEach { f -> f.isChecked = f.id == feature.id }
                                } else {
                                    // In a multiple-answer group, only the tapped feature's flag
                                    // flips.
                                    currentTaskGroup.features.filter { i -> i.groupId == currentTaskGroup.id }.firstOrNull { f -> f.id == feature.id }?.let { f -> f.isChecked = !f.isChecked }
                                }
                            }

                            // This edits a copy and writes it back, so the state holder receives a
                            // new list. Example: in a single-answer group with features 5 and 6,
                            // checked [5, 9] plus a tap on 6 gives [9, 6].
                            val checkedIds = checkedIds.toMutableList()
                            if (!group.isMultipleAnswers()) {
                                group.features.forEach { id -> checkedIds.remove(id.id) }
                                checkedIds.add(feature.id)
                            } else {
                                if (checkedIds.contains(feature.id)) checkedIds.remove(feature.id) else checkedIds.add(feature.id)
                            }
                            viewModel.checkedAnswerIds.value = checkedIds
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                }
                Spacer(Modifier.height(64.dp))
            }
            // The label reads done on the last step and next on the others.
            BaseButton(stringResource(if (currentStep == maxStep) R.string.done else R.string.next), {
                // Throws if no order has been loaded.
                val order = viewModel.currentOrder.value ?: throw IllegalStateException("currentOrder not initialized")
                val newOrder = viewModel.getOrderDraft(order)
                // Works come from the subcategory tasks whose ids appear in the order. The current
                // task is converted with the ids checked in this composition; every other task
                // uses its default conversion.
                newOrder.works = viewModel.subCategories.value.flatMap {
                    it.tasks
                }.filter { task -> order.tasks.any { it.id == task.id} }.map { task ->
                    if (task.id == viewModel.currentTask.value?.id) {
                        viewModel.currentTask.value?.toWork(checkedIds)!!
                    } else task.toWork()
                }
                viewModel.sendOrderDraft(order.id, newOrder)

                // Throws if the task has not been loaded by the time of the click.
                onNext.invoke(task!!)
            }, Modifier.padding(bottom = 16.dp).align(Alignment.BottomCenter))
        }
    }
}

@Composable
fun AnswerView(group: TaskFeatureGroup, feature: TaskFeature, checked: Boolean, onCheck: (Pair<TaskFeatureGroup, TaskFeature>) -> Unit) {
    // Each row is 48 dp high: a 40 dp selection control, a flexible middle part and an optional
    // price.
    Row(Modifier.padding(start = 6.dp, end = 16.dp).height(48.dp), verticalAlignment = Alignment.CenterVertically) {
        if (group.isMultipleAnswers()) {
            Checkbox(checked, { onCheck.invoke(Pair(group, feature)) }, Modifier.size(40.dp))
        } else {
            RadioButton(checked, { onCheck.invoke(Pair(group, feature)) }, Modifier.size(40.dp))
        }
        // An own-variant feature shows a text field with a hint instead of its name.
        if (feature.isOwn) {
            InputText(Modifier.height(44.dp).weight(1f), Modifier.padding(horizontal = 10.dp, vertical = 0.dp), hint = stringResource(R.string.own_variant), textAlign = TextAlign.Start, fontSize = 15.sp, cornerRadius = 6.dp)
        } else {
            Box(Modifier.weight(1f)) {
                // Tapping the name fires the same callback as the control, so it selects or
                // toggles the answer.
                Text(text = feature.name, color = MaterialTheme.colors.onBackground, fontSize = 15.sp, modifier = Modifier.clickable { onCheck.invoke(Pair(group, feature)) }.padding(vertical = 5.dp))
            }
        }
        // The price label appears only when the price is nonzero.
        if (feature.price != 0) {
            Spacer(Modifier.width(10.dp))
            Text(text = stringResource(R.string.price_template, feature.price), color = MaterialTheme.colors.labelSecondary, fontSize = 15.sp)
        }
    }
}

@Composable
fun QuestionView(featureGroup: TaskFeatureGroup) {
    // A null group name is shown as empty text.
    Text(text = featureGroup.name ?: "", fontSize = 20.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 12.dp))
}
