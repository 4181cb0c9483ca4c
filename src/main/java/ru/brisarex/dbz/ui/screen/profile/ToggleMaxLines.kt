/*
 * Toggles a shared max-lines state: 3 becomes Int.MAX_VALUE, and any other value, such as 5,
 * becomes 3.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.runtime.MutableState

class ToggleMaxLines(private val maxLines: MutableState<Int>) : () -> Unit {

    override fun invoke() {
        maxLines.value = if (maxLines.value == 3) {
            Int.MAX_VALUE
        } else {
            3
        }
    }

}
