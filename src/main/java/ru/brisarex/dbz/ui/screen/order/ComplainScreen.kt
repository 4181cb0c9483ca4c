/*
 * Builds the complaint screen and sends the complaint. On entry it clears and reloads the list of
 * complaint reasons from ComplaintViewModel, picking the reason kind from the complaint type and
 * ApiService.isClient. While that list is null it shows shimmer placeholders; once loaded, it
 * shows one radio row per reason, a free-text comment field and a send button. The chosen row
 * index lives in checkedReason and the comment in text; sendComplaint reads both to pick the
 * reason and the target id, then calls the matching view-model send method.
 */
package ru.brisarex.dbz.ui.screen.order

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import ru.brisarex.dbz.core.ComplaintType
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.base.ImeAvoidingColumn
import ru.brisarex.dbz.ui.base.InputText
import ru.brisarex.dbz.ui.base.SheetToolbar
import ru.brisarex.dbz.ui.widgets.ShimmerView
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import ru.brisarex.dbz.viewmodels.ComplaintViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel
import info.dombezzabot.client.R

/**
 * Placeholder sized like a reason row (48dp tall, 8dp side padding), followed by the same 8dp gap
 * so the layout does not jump when real rows replace it.
 */
@Composable
fun ComplainReasonShimmer(brush: Brush) {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 8.dp)
            .background(
                brush,
                RoundedCornerShape(12.dp)
            )
    )
    Spacer(Modifier.height(8.dp))
}

/**
 * Each row writes its own index into the shared checkedReason, so picking one row unselects all
 * the others; the radio button and the label both set it.
 */
@Composable
fun ComplainReasonView(
    num: Int,
    checkedReason: MutableState<Int>,
    text: String
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            checkedReason.value == num,
            onClick = { checkedReason.value = num }
        )
        Text(
            text,
            Modifier.composed {
                // Remembered inside composed so each label keeps its own interaction source across
                // recompositions; indication = null makes a tap on the label select the row
                // without a ripple.
                val interactionSource = remember { MutableInteractionSource() }
                clickable(interactionSource = interactionSource, indication = null) {
                    checkedReason.value = num
                }
            },
            color = MaterialTheme.colors.onBackground,
            fontSize = 14.sp
        )
    }
}

@Composable
fun ComplainScreen(
    onBack: () -> Unit,
    type: ComplaintType,
    complaintViewModel: ComplaintViewModel,
    profileViewModel: ProfileViewModel,
    orderViewModel: BaseOrderViewModel,
    needReasons: Boolean = false
) {
    // A value of -1 means no reason is chosen; it disables the send button and makes the reason
    // null in sendComplaint.
    val checkedReason = remember { mutableStateOf(-1) }
    val text = remember { mutableStateOf(TextFieldValue("")) }
    val complaintTypes = complaintViewModel.complaintTypes.collectAsState()
    val context = LocalContext.current

    val errorText = stringResource(id = R.string.complaint_error)
    val successText = stringResource(id = R.string.complaint_success)
    val complain = stringResource(id = R.string.complain)

    fun sendComplaint(endProgress: () -> Unit) {
        // getOrNull turns an out-of-range index into null instead of throwing; that covers -1 and
        // a list that shrank after reloading.
        val reason = complaintTypes.value?.getOrNull(checkedReason.value)?.type
        // Order complaints target the current order's id; every other type targets the id of the
        // user held by the profile view model.
        if (type == ComplaintType.ORDER) {
            val curOrder = orderViewModel.currentOrder.value
            val id = curOrder?.id
            // isNullOrEmpty treats a missing order and an empty id the same way: the screen only
            // shows an error toast and stays open.
            if (id.isNullOrEmpty()) {
                Toast.makeText(context, errorText, Toast.LENGTH_LONG).show()
            } else {
                val comment = text.value.text
                // The button's end-progress callback goes to the view model, while onBack and the
                // success toast run as soon as this call returns.
                complaintViewModel.sendOrderComplaint(id, reason, comment, endProgress)
                onBack()
                Toast.makeText(context, successText, Toast.LENGTH_LONG).show()
            }
        } else {
            val curUser = profileViewModel.user.value
            val id = curUser?.id
            if (id.isNullOrEmpty()) {
                Toast.makeText(context, errorText, Toast.LENGTH_LONG).show()
            } else {
                val comment = text.value.text
                // The same isClient split as in the loading effect: a client complains about a
                // worker, and any other user complains about a customer.
                if (ApiService.isClient) {
                    complaintViewModel.sendWorkerComplaint(id, reason, comment, endProgress)
                } else {
                    complaintViewModel.sendCustomerComplaint(id, reason, comment, endProgress)
                }
                onBack()
                Toast.makeText(context, successText, Toast.LENGTH_LONG).show()
            }
        }
    }

    ImeAvoidingColumn(
        Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colors.background)
    ) {
        SheetToolbar(complain, backClickListener = onBack)

        // Keyed on Unit, so it runs once per entry into composition. Setting the list to null
        // first hides reasons left from an earlier screen and brings back the shimmer until the
        // new list arrives.
        LaunchedEffect(Unit) {
            complaintViewModel._complaintTypes.value = null
            if (type == ComplaintType.ORDER) {
                complaintViewModel.getComplaint("order")
            } else {
                if (ApiService.isClient) {
                    complaintViewModel.getComplaint("worker")
                } else {
                    complaintViewModel.getComplaint("customer")
                }
            }
        }
        // A null list means still loading; any non-null list, even an empty one, shows the form.
        complaintTypes.value.let {
            if (it == null) {
                // Always three placeholder rows, whatever number of reasons later arrives.
                repeat(3) {
                    // The flag is read once when it is remembered; this branch only composes while
                    // the list is null, so it starts as true.
                    ShimmerView(remember {
                        mutableStateOf(
                            complaintTypes.value == null
                        )
                    }) {
                        ComplainReasonShimmer(it)
                    }
                }
                // One shimmer covers both the comment field, whose weight fills the leftover
                // height, and the 48dp button below it.
                ShimmerView(remember {
                    mutableStateOf(
                        complaintTypes.value == null
                    )
                }) {
                    // Placeholders for the comment field and the send button
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .weight(1f)
                            .background(it, RoundedCornerShape(12.dp))
                    )
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .height(48.dp)
                            .background(it, RoundedCornerShape(12.dp))
                    )
                }
            } else {
                AnimatedVisibility(visible = checkedReason.value == -1) {

                }
                // The position i becomes the row's num, so checkedReason can index straight back
                // into this list in sendComplaint.
                it.forEachIndexed { i, complainType ->
                    ComplainReasonView(
                        i,
                        checkedReason,
                        complainType.title
                    )
                }
                // Bound to the same text state that sendComplaint reads; weight(1f) lets the field
                // take the height left over after the reason rows.
                InputText(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .weight(1f),
                    Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    hint = stringResource(id = R.string.complain_text_hint),
                    text = text,
                    textAlign = TextAlign.Start,
                    fontSize = 16.sp,
                    singleLine = false
                )
                // A comment alone cannot be sent: the button stays disabled until a reason row is
                // picked.
                val enabled = checkedReason.value != -1
                // ButtonWithProgress passes its end-progress callback as it, and sendComplaint
                // forwards that callback to the view model.
                ButtonWithProgress(
                    text = stringResource(id = R.string.complain),
                    onClick = {
                        sendComplaint(it)
                    },
                    Modifier.padding(bottom = 16.dp),
                    enabled = enabled
                )
            }
        }
    }


}
