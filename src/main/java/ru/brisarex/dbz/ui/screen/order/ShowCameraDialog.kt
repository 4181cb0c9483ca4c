/*
 * Suspending steps that hide the keyboard, mark the next photo as not for chat, then show the
 * camera sheet, so they must run in a coroutine.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ShowCameraDialog(
    private val softInput: SoftwareKeyboardController?,
    private val isPhotoForChat: MutableState<Boolean>,
    private val cameraDialogState: ModalBottomSheetState
) {
    suspend fun run() {
        softInput?.hide()
        isPhotoForChat.value = false
        cameraDialogState.show()
    }
}
