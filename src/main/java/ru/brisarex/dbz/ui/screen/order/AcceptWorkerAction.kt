/*
 * Click handler that asks the view model to accept the current user as worker on the order,
 * raising the progress flag first; a null user or id does nothing.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel

internal class AcceptWorkerAction(
    private val `$user`: State<User?>,
    private val showProgress: MutableState<Boolean>,
    private val viewModel: BaseOrderViewModel,
) : () -> Unit {
    override fun invoke() {
        `$user`.value?.id?.let { workerId ->
            showProgress.value = true
            // The first callback is empty, and only the trailing one lowers progress.
            viewModel.acceptWorker(workerId,
                {}) {
                showProgress.value = false
            }
        }
    }
}
