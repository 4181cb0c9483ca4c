/*
 * Suspending helper that shows the sort bottom sheet and resumes once the show animation
 * completes.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun showSortSheet(
    sortSheetState: ModalBottomSheetState
) {
    sortSheetState.show()
}
