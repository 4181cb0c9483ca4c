/*
 * Wraps ModalBottomSheetState.hide in a suspend function; the bottom sheet item click handler
 * calls it from a launched coroutine.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal class ModalBottomSheetChooseItemModifierHide(private val sheetState: ModalBottomSheetState) {
    internal suspend fun hide() {
        sheetState.hide()
    }
}
