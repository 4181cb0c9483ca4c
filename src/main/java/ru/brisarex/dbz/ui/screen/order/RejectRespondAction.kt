/*
 * Rejects the current respond on the order through the view model, raising progress first, going
 * back in the first callback and clearing progress in the second.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel

internal class RejectRespondAction(
    private val showProgress: MutableState<Boolean>,
    private val viewModel: BaseOrderViewModel,
    private val order: State<Order?>,
    private val respond: State<Respond?>,
    private val onBack: () -> Unit,

) : () -> Unit {
    override fun invoke() {
        showProgress.value = true
        // The !! operators throw NullPointerException on a null order, respond or id, after
        // showProgress is already true.
        viewModel.rejectRespond(order.value?.id!!, respond.value?.id!!, { onBack() }) {
            showProgress.value = false
        }
    }
}
