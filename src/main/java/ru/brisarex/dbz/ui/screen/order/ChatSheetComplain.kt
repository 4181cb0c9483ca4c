/*
 * Runs onComplain first, then clears focus, so the complaint handler runs before focus is dropped.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.ui.focus.FocusManager

private class ChatSheetComplain(
    private val onComplain: () -> Unit,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        onComplain()
        focusManager.clearFocus()
    }
}
