/*
 * Hides a modal bottom sheet, suspending until done, behind one experimental-API opt-in.
 */
package ru.brisarex.dbz.utils

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun ModalBottomSheetState.hideBottomSheet() {
    hide()
}
