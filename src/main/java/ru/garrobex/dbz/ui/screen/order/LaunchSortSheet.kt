/*
 * Non-suspending callback that opens the sort bottom sheet by launching showSortSheet in the given
 * coroutine scope.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class LaunchSortSheet(
    private val sortSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
): () -> Unit {
    override fun invoke() {
        // invoke returns before the sheet has finished opening.
        scope.launch { showSortSheet(sortSheetState) }
    }
}
