/*
 * Click handler for one keypad key that appends its digit to the shared text state until a length
 * limit is reached.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class KeyboardKeyClick(
    private val editText: MutableState<String>,
    private val lengthStringField: Int,
    private val index: Int,
    private val haptic: HapticFeedback
) : () -> Unit {
    override fun invoke() {
        // The limit is checked against the trimmed text, so surrounding spaces do not count. With
        // lengthStringField 4, "123" becomes "1235" after tapping index 4, while "1234" stays
        // unchanged.
        if (editText.value.trim().length < lengthStringField) {
            editText.value =
                editText.value + if (index == 10) { "0" } else { (index + 1).toString() }
        }
        // Haptic feedback fires on every tap, even when the digit was rejected because the text is
        // full.
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }

}
