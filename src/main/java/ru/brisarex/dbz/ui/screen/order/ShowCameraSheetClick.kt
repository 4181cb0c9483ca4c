/*
 * Same steps as OpenCameraClick: hide the keyboard if present, set the flag that the photo is for
 * the chat, then show the camera sheet.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowCameraSheetClick(
    val scope: CoroutineScope,
    val softInput: SoftwareKeyboardController?,
    val isPhotoForChat: MutableState<Boolean>,
    val cameraDialogState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Launched in a coroutine because show() is a suspending call on the bottom sheet state.
        scope.launch {
            softInput?.hide()
            isPhotoForChat.value = true
            cameraDialogState.show()
        }
    }
}
