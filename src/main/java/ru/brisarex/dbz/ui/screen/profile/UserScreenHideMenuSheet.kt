/*
 * A suspending action that hides the given modal bottom sheet and returns only once
 * ModalBottomSheetState.hide completes, so it must run inside a coroutine.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class UserScreenHideMenuSheet(
    private val menuSheetState: ModalBottomSheetState,
) : (suspend (CoroutineScope) -> Unit) {

    override suspend fun invoke(scope: CoroutineScope) {
        menuSheetState.hide()
    }

}
