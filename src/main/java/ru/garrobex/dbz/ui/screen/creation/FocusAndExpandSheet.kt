/*
 * Focuses the requester, shows the soft keyboard if a controller exists, and expands the bottom
 * sheet.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FocusAndExpandSheet(
    private val focusRequester: FocusRequester,
    private val controller: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
        controller?.show()
        // Expand suspends, so it runs in a launched coroutine; focus and keyboard act before the
        // sheet finishes.
        scope.launch {
            scaffoldState.bottomSheetState.expand()
        }
    }
}
