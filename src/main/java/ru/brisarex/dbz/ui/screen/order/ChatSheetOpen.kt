/*
 * Opens the bottom sheet for a given action list: a launched coroutine hides the keyboard, stores
 * the actions in the shared state before the sheet appears, then suspends while the sheet is
 * shown.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ChatSheetOpen(
    private val scope: CoroutineScope,
    private val softInput: SoftwareKeyboardController?,
    private val currentActions: MutableState<List<Pair<String, () -> Unit>>>,
    private val actions: List<Pair<String, () -> Unit>>,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            softInput?.hide()
            currentActions.value = actions
            sheetState.show()
        }
    }
}
