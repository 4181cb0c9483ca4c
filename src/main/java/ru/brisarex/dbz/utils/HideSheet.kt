/*
 * Suspending block for launch that hides the modal bottom sheet and returns when the hide call
 * finishes.
 */
package ru.brisarex.dbz.utils

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class HideSheet(private val sheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }

}
