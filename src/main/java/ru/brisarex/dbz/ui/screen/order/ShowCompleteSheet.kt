/*
 * Click handler that hides the soft keyboard, then opens the completion sheet in a coroutine on
 * scope, so invoke returns before show() finishes.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowCompleteSheet(
    private val softInput: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val completeSheetState: ModalBottomSheetState,

) : () -> Unit {
    override fun invoke() {
        softInput?.hide()
        scope.launch {
            completeSheetState.show()
        }
    }
}
