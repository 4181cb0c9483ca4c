package ru.garrobex.dbz.ui.screen

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the camera bottom sheet by launching [ModalBottomSheetState.show] in the given scope.
 */
class CameraDialogLauncher(
    private val cameraDialogState: ModalBottomSheetState,
    private val scope: CoroutineScope,
) {
    /**
     * Discards the launched Job so invoke returns Unit and never waits for the sheet to open.
     */
    operator fun invoke() = scope.launch { cameraDialogState.show() }.let { _ -> }
}
