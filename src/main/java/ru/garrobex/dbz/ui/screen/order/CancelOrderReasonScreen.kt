/*
 * Shows a screen where the user picks one of the order cancellation reasons held by
 * OrderViewModel, optionally types a comment, and cancels the order. On entry it asks the view
 * model to fetch the reasons, and that list's state drives both the radio rows and whether the
 * bottom button is enabled. The chosen index and the comment live in remembered state inside this
 * composable. The button's click reads both to call cancelOrder, then leaves through onBack.
 */
package ru.garrobex.dbz.ui.screen.order

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import kotlinx.coroutines.flow.map
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.base.InputText
import ru.brisarex.dbz.ui.base.Toolbar

@Composable
fun CancelOrderReasonScreen(
    onBack: () -> Unit, viewModel: OrderViewModel
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    val reasons = viewModel.orderCancellationReasons.collectAsState()
    // The mapped flow is wrapped in remember so one flow instance is collected across
    // recompositions. A new flow on each recomposition would restart collection from the initial
    // false.
    val cancellationReasonsFetched =
        remember { viewModel.orderCancellationReasons.map { it.isNotEmpty() } }.collectAsState(false)
    // -1 means no reason is chosen. The button stays disabled until a row stores a non-negative
    // index.
    val selectedItemIndex = remember { mutableIntStateOf(-1) }
    val comment = remember { mutableStateOf<TextFieldValue>(TextFieldValue("")) }

    // Keyed on Unit, so the fetch starts once when the screen enters composition rather than on
    // every recomposition. Its onFinish result is ignored.
    LaunchedEffect(Unit) {
        viewModel.fetchCancellationReasons(onFinish = {})
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding().imePadding(), topBar = {
            Toolbar(
                Modifier, stringResource(R.string.cancel_order_reason), true, backClickListener = onBack)
        }, bottomBar = {
            Box(Modifier.fillMaxWidth()) {
                // The click receives endProgress from ButtonWithProgress and hands it to
                // cancelOrder as its last argument.
                ButtonWithProgress(
                    text = stringResource(R.string.cancel_order),
                    onClick = { endProgress ->
                        val type = reasons.value[selectedItemIndex.intValue].type
                        val reason = comment.value.text
                        viewModel.cancelOrder(
                            type,
                            reason,
                            { success ->
                                if (success) Toast.makeText(
                                    context, "Заказ отменен", Toast.LENGTH_LONG
                                ).show()
                                // onBack runs whatever the outcome, while the toast appears only
                                // on success. For example, success = false closes the screen
                                // without a toast.
                                onBack()
                            },
                            endProgress
                        )
                    },
                    modifier = Modifier.padding(vertical = 16.dp, horizontal = 24.dp).align(Alignment.Center),
                    enabled = cancellationReasonsFetched.value && selectedItemIndex.intValue >= 0,
                )
            }
        }) { content ->
        LazyColumn(modifier = Modifier.padding(content)) {
            // Rows are addressed by position, so selectedItemIndex is an index into the current
            // reasons list.
            items(reasons.value.size) { index ->
                val originalReason = reasons.value[index]
                Row(
                    modifier = Modifier.clickable {
                        selectedItemIndex.intValue = index
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The row click and the radio click both write the same index, so tapping
                    // either selects the reason. Only one index is stored, so only one radio
                    // button shows as selected.
                    RadioButton(selected = index == selectedItemIndex.intValue,
                        onClick = { selectedItemIndex.intValue = index })
                    Text(originalReason.title)
                }
            }

            item {
                // The comment state object itself is passed in, so edits land in comment, which
                // the button later sends as the reason text, even when it is empty.
                InputText(
                    outerModifier = Modifier.fillMaxSize().height(240.dp).padding(horizontal = 16.dp, vertical = 8.dp),
                    innerModifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    hint = stringResource(R.string.cancel_order_reason_suggestion),
                    text = comment,
                    textAlign = TextAlign.Start,
                    fontSize = 16.sp,
                    singleLine = false,
                )
            }
        }
    }
}
