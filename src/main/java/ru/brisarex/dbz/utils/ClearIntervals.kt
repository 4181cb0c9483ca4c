/*
 * Empties the shared selected-interval state when invoked, discarding every selection.
 */
package ru.brisarex.dbz.utils

import androidx.compose.runtime.MutableState

class ClearIntervals(private val intervals: MutableState<List<Pair<Long?, Long?>>>) : () -> Unit {
    override fun invoke() {
        intervals.value = emptyList()
    }
}
