/*
 * Shows a screen for editing an order's description, starting from viewModel.orderDescription with
 * the cursor placed at the end. The text lives in one remembered TextFieldValue state that the
 * input field, hint, toolbar and button all read. A trimmed length under five shows the hint, sets
 * the toolbar's hideOn and disables the button. Pressing the button stores the text in the view
 * model and an order draft, sends the draft, then leaves through backClickListener when fromTotal
 * is true or onDone otherwise.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.base.ImeAvoidingBox
import ru.brisarex.dbz.ui.base.InputText
import ru.brisarex.dbz.ui.base.LargeToolbar

@ExperimentalMaterialApi
@Composable
@ExperimentalComposeUiApi
fun OrderDescriptionScreen(
    backClickListener: () -> Unit = {},
    viewModel: OrderViewModel,
    onDone: () -> Unit = {},
    fromTotal: Boolean = false,
) {
    // Collecting the flow here makes the screen recompose when currentOrder changes, although the
    // collected value itself is not kept.
    viewModel.currentOrder.collectAsState()
    val isActive by remember { mutableStateOf(false) }

    if (!fromTotal) {
        // Keyed on Unit, so it runs once when the screen enters composition, not on every
        // recomposition, and does nothing if currentOrder is null at that time.
        LaunchedEffect(key1 = Unit) {
            viewModel.currentOrder.value?.let {
                viewModel.getImages(it.id, true)
            }
        }
    }

    // Built only once, so later changes to viewModel.orderDescription do not overwrite what the
    // user has typed; for "abc" the selection is TextRange(3), a cursor after the last character.
    val description = remember {
        val orderDescription = viewModel.orderDescription
        mutableStateOf(
            TextFieldValue(
                orderDescription,
                selection = TextRange(orderDescription.length)
            )
        )
    }
    val keyboardManager = LocalSoftwareKeyboardController.current
    // Hides the software keyboard when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            keyboardManager?.hide()
        }
    }
    val padding = 16.dp
    ImeAvoidingBox(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            LargeToolbar(
                title = stringResource(R.string.description),
                onBack = backClickListener,
                secondaryText = "*",
                hideOn = description.value.text.trim().length < 5
            )

            // Whitespace does not count toward the minimum: "  ab cd " trims to "ab cd", length 5,
            // which hides the hint and enables the button.
            val hintVisibility = description.value.text.trim().length < 5
            AnimatedVisibility(
                visible = hintVisibility
            ) {
                Text(text = stringResource(R.string.description_min_length))
            }

            InputText(
                Modifier.fillMaxSize().padding(start = padding, top = padding, end = padding, bottom = 85.dp),
                innerModifier = Modifier.padding(horizontal = padding, vertical = 8.dp),
                hint = stringResource(R.string.wishes_suggestion),
                text = description,
                textAlign = TextAlign.Start,
                fontSize = 16.sp,
                singleLine = false,
            )
        }

        ButtonWithProgress(
            text = stringResource(R.string.move_to_adding_photo),
            onClick = { endProgress ->
                val text = description.value.text
                viewModel.currentOrder.value?.let {
                    // The draft comes from the current order; its comment gets the typed text and
                    // its title is cleared before sending.
                    val orderDraft = viewModel.getOrderDraft(it)
                    viewModel.orderDescription = text
                    orderDraft.comment = text
                    orderDraft.title = ""
                    // endProgress is passed along so sendOrderDraft can end the button's progress
                    // state; navigation follows straight after this call in the same handler.
                    viewModel.sendOrderDraft(it.id, orderDraft, endProgress)

                    if (fromTotal)
                        backClickListener()
                    else onDone()
                } ?: throw IllegalStateException("currentOrder not initialized")
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = padding),
            enabled = description.value.text.trim().length >= 5
        )
    }
}
