/*
 * A no-argument callback that opens the menu bottom sheet by launching its suspending show() in
 * the given coroutine scope.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowMenuSheetAction(private val menuSheetState: ModalBottomSheetState, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        scope.launch {
            menuSheetState.show()
        }
    }

}
