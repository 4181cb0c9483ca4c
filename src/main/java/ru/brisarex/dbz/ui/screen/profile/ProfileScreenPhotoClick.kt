/*
 * Starts showing the camera bottom sheet in the given scope and then calls onPhoto.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileScreenPhotoClick(
    private val scope: CoroutineScope,
    private val onPhoto: () -> Unit,
    private val cameraDialogState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            cameraDialogState.show()
        }
        // launch returns without waiting, so onPhoto runs before show() has finished.
        onPhoto()
    }
}
