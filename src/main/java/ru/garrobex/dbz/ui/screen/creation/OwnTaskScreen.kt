/*
 * Renders one step of creating an order, where the user types a task name and a free-form
 * description and then presses a button to move on. The toolbar subtitle shows the step position
 * taken from the pair. Going back and going forward are both handed to callbacks supplied by the
 * caller.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.HintInputText
import ru.brisarex.dbz.ui.base.ImeAvoidingColumn
import ru.brisarex.dbz.ui.base.InputText
import ru.brisarex.dbz.ui.base.SheetToolbar

@ExperimentalComposeUiApi
@Composable
fun OwnTaskScreen(
    onBack: () -> Unit,
    step: Pair<Int, Int>,
    viewModel: OrderViewModel,
    onNext: () -> Unit,
) {
    // Each field keeps its TextFieldValue in state remembered by this composable, so typed text
    // survives recomposition. The MutableState object itself, not a value and callback pair, is
    // passed to the input composables.
    val nameText = remember { mutableStateOf(TextFieldValue()) }
    val descriptionText = remember { mutableStateOf(TextFieldValue()) }

    ImeAvoidingColumn(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        SheetToolbar(
            title = stringResource(id = R.string.own_task),
            subtitle = stringResource(id = R.string.step_template, step.first, step.second),
            backClickListener = onBack,
            backIcon = R.drawable.round_arrow_back_ios_24
        )

        HintInputText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = nameText,
            label = stringResource(id = R.string.task_name),
        )
        // weight(1f) gives the description field all vertical space left after the toolbar, name
        // field and button, which keeps the button at the bottom of the column.
        InputText(
            outerModifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp),
            hint = stringResource(id = R.string.own_task_hint),
            text = descriptionText,
            textAlign = TextAlign.Start,
            fontSize = 16.sp,
            singleLine = false
        )
        // The click only invokes onNext; nameText and descriptionText are not read here.
        BaseButton(
            text = stringResource(id = R.string.next),
            onClick = {
                onNext()
            },
            modifier = Modifier.padding(vertical = 16.dp)
        )
    }

}
