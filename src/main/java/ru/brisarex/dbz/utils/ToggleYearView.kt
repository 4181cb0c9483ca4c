/*
 * Flips the shared isYearView flag each time it is invoked.
 */
package ru.brisarex.dbz.utils

import androidx.compose.runtime.MutableState

class ToggleYearView(private val isYearView: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isYearView.value = !isYearView.value
    }

}
