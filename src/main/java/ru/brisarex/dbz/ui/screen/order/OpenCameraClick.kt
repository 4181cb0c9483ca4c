/*
 * Hides the soft keyboard if there is one, flags the coming photo as one for the chat, then opens
 * the camera bottom sheet.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenCameraClick(
    val scope: CoroutineScope,
    val softInput: SoftwareKeyboardController?,
    val isPhotoForChat: MutableState<Boolean>,
    val cameraDialogState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The steps run in a coroutine because ModalBottomSheetState.show suspends until the sheet
        // has finished animating.
        scope.launch {
            softInput?.hide()
            isPhotoForChat.value = true
            cameraDialogState.show()
        }
    }
}
