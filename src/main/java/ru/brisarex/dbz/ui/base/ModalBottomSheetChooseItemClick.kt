/*
 * Item click handler for a modal bottom sheet list that starts closing the sheet and reports which
 * item index was chosen.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class ModalBottomSheetChooseItemClick(
    private val coroutineScope: CoroutineScope,
    private val clickListener: (Int) -> Unit,
    private val index: Int,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        ModalBottomSheetChooseItemModifierHide(sheetState).apply {
            // The hide is launched in a coroutine because it suspends, so this handler does not
            // wait for the sheet to finish closing.
            coroutineScope.launch {
                hide()
            }
        }
        // The listener is called right away with this item's index, while the sheet may still be
        // animating closed.
        clickListener.invoke(index)
    }
}
