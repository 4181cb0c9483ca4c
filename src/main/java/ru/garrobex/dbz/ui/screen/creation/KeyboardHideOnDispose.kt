/*
 * Disposal result for a DisposableEffect that hides the soft keyboard when the effect leaves
 * composition; a null controller does nothing.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Прячет клавиатуру при уходе с экрана.
 */
internal class KeyboardHideOnDispose(
    private val keyboardManager: SoftwareKeyboardController?
) : DisposableEffectResult {
    override fun dispose() {
        keyboardManager?.hide()
    }
}
