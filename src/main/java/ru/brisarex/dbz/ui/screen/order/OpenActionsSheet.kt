/*
 * Click handler that hides the keyboard, loads contractActions as the current label and action
 * pairs, then opens the bottom sheet in a coroutine, because show() suspends.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenActionsSheet(
    private val sheetState: ModalBottomSheetState,
    private val currentActions: MutableState<List<Pair<String, () -> Unit>>>,
    private val softInput: SoftwareKeyboardController?,
    private val contractActions: List<Pair<String, () -> Unit>>,
    private val scope: CoroutineScope,

) : () -> Unit {
    override fun invoke() {
        softInput?.hide()
        // Assigned before the coroutine starts, so the new list is in place by the time show()
        // runs.
        currentActions.value = contractActions
        scope.launch {
            sheetState.show()
        }
    }
}
