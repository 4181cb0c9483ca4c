/*
 * Suspending helper that shows the menu bottom sheet and resumes once the show animation
 * completes.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun showMenuSheet(
    menuSheetState: ModalBottomSheetState
) {
    menuSheetState.show()
}
