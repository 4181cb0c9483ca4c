/*
 * Collapses a scaffold's bottom sheet from a plain callback by launching the suspending collapse
 * in the given scope.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CollapseBottomSheet(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            scaffoldState.bottomSheetState.collapse()
        }
    }
}
