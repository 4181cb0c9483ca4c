/*
 * Opens the given modal bottom sheet and suspends while it does, so callers must run it inside a
 * coroutine.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun showMenuSheet(menuSheetState: ModalBottomSheetState) {
    menuSheetState.show()
}
