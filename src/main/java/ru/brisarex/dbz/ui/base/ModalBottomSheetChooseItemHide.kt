/*
 * Wraps ModalBottomSheetState.hide in a suspend function, so it must be called from a coroutine
 * and returns once hiding finishes.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private class ModalBottomSheetChooseItemHide(private val sheetState: ModalBottomSheetState) {
    internal suspend fun hide() {
        sheetState.hide()
    }
}
