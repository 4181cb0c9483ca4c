/*
 * Hides the soft keyboard, replaces the current action list with contractActions, and launches
 * show() for the modal sheet on the given scope, since show() is a suspend call.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenActionsSheetCopy(
    private val sheetState: ModalBottomSheetState,
    private val currentActions: MutableState<List<Pair<String, () -> Unit>>>,
    private val softInput: SoftwareKeyboardController?,
    private val contractActions: List<Pair<String, () -> Unit>>,
    private val `$scope`: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        softInput?.hide()
        // This is set synchronously, so the list changes even if the launched show() never runs.
        currentActions.value = contractActions
        `$scope`.launch {
            sheetState.show()
        }
    }
}
