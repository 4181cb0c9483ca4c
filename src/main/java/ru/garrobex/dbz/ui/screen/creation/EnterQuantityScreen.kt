/*
 * Shows one step of an order-creation flow that asks for a surface area in square metres. On
 * confirm, it writes that value into the order draft and sends it. The screen collects the task
 * and the current order from OrderViewModel as state. It pre-fills the input from any answer
 * already stored in the order's SURFACE_AREA feature group. On the button press it rebuilds the
 * works for every task in the order and replaces the area answer only in the view model's current
 * task. It then calls sendOrderDraft and onNext in turn.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import info.dombezzabot.client.R
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.data.TaskFeatureGroupType
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.base.ImeAvoidingBox
import ru.brisarex.dbz.ui.base.InputText
import ru.brisarex.dbz.ui.base.SheetToolbar
import ru.brisarex.dbz.ui.theme.getLabelSecondary

/**
 * onBack is wired to the toolbar icon, and onNext receives the task that this screen collected
 * from getTask(false).
 */
@Composable
fun EnterQuantityScreen(
    onBack: () -> Unit,
    viewModel: OrderViewModel,
    onNext: (Task) -> Unit,
) {
    val step = viewModel.currentStep
    // collectAsState starts at null, so the title, step count and prefill all use their fallbacks
    // until the task arrives.
    val task = viewModel.getTask(false).collectAsState(null)
    // Last step of the flow: the highest step among the task's feature groups
    val flowStep = task.value?.featureGroups?.maxByOrNull { it.step }?.step ?: step
    val title = stringResource(R.string.square_area_title)
    val mSquared = stringResource(R.string.m_squared)

    val order = viewModel.currentOrder.collectAsState(null)
    // Recomputed when the order or task id changes, so the field is filled once they load.
    val questionText = remember(order.value?.id, task.value?.id) {
        // The prefill is the first feature text of the SURFACE_AREA group in the order's copy of
        // this task, and it is empty if any link in the chain is missing.
        val answer = order.value?.tasks?.firstOrNull { it.id == task.value?.id }?.featureGroups
            ?.firstOrNull { it.selection == TaskFeatureGroupType.SURFACE_AREA.name  }?.features?.firstOrNull()?.text
        // A selection at the text length puts the cursor after the prefilled value, so typing
        // appends to it.
        mutableStateOf(TextFieldValue(answer ?: "", TextRange((answer ?: "").length)))
    }

    Column(Modifier
        .systemBarsPadding()
        .fillMaxSize()) {
        SheetToolbar(
            title = task.value?.name ?: "", subtitle = stringResource(
                R.string.step_template, step + 1, flowStep + 1
            ),
            backClickListener = onBack,
            backIcon = if (step == 0) R.drawable.ic_close_24 else R.drawable.round_arrow_back_ios_24
        )

        ImeAvoidingBox(Modifier.fillMaxSize()) {
            Column(Modifier.padding(16.dp)) {
                Text(text = title,
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 17.sp)

                Spacer(Modifier.height(16.dp))

                Row(Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(6.dp)),
                    verticalAlignment = Alignment.CenterVertically) {
                    InputText( outerModifier = Modifier.weight(1f),
                        innerModifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                        text = questionText,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        bgColor = Color.Transparent,
                        textAlign = TextAlign.Start,
                        fontSize = 17.sp,
                        cornerRadius = 6.dp)

                    Text(text = mSquared,
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colors.getLabelSecondary(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold)
                }
            }

            // For example, step 2 with flowStep 2 labels the button as done, while step 1 labels
            // it as next; while the task is still null, flowStep equals step.
            val next = stringResource(if (flowStep == step) R.string.done else R.string.next)

            ButtonWithProgress(next,
                onClick = { stopProgress ->
                    val text = questionText.value.text
                    val currentOrder = viewModel.currentOrder.value
                        ?: throw IllegalStateException("currentOrder not initialized")
                    val draft = viewModel.getOrderDraft(currentOrder)
                    val squareGroup = viewModel.currentTask.value?.featureGroups
                        ?.firstOrNull { it.selection == TaskFeatureGroupType.SURFACE_AREA.name  }!!
                    val questionId = squareGroup.id

                    val works = currentOrder.tasks.map { task ->
                       if (task.id == viewModel.currentTask.value?.id) {
                           // The current task is converted with the checked answer ids, and then
                           // its area question gets the typed text as its only answer; if no
                           // question matches questionId, the work is sent without it.
                           val work = viewModel.currentTask.value?.toWork(viewModel.checkedAnswerIds.value)!!
                           val areaQuestion = work.questions.firstOrNull{ it.questId == questionId }
                           areaQuestion?.answers = arrayListOf(text)
                           work
                       } else {
                           // Other tasks are converted from the order as they stand, so works keep
                           // the order's task sequence.
                           task.toWork()
                       }
                    }
                    draft.works = works

                    viewModel.sendOrderDraft(currentOrder.id, draft, stopProgress)
                    onNext(task.value!!)
                }, Modifier
                    .padding(bottom = 16.dp)
                    .align(Alignment.BottomCenter))
        }
    }
}
