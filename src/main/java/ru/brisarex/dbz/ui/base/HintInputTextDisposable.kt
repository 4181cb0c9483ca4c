/*
 * Cleanup result for a Compose DisposableEffect that runs when the effect leaves composition or
 * its keys change.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

private class HintInputTextDisposable(
    private val focusManager: FocusManager,
    private val keyboardHelper: SoftwareKeyboardController?
) : DisposableEffectResult {
    override fun dispose() {
        // The force flag clears focus even if the focused element would refuse to release it, and
        // the keyboard is hidden only when a controller exists.
        focusManager.clearFocus(true)
        keyboardHelper?.hide()
    }
}
