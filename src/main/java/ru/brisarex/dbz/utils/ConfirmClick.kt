/*
 * Confirms the calendar selection: it starts hiding the bottom sheet, turns the nullable intervals
 * into complete ones, and passes them to result along with the other-days flag and the progress
 * callback.
 */
package ru.brisarex.dbz.utils

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfirmClick(
    private val scope: CoroutineScope,
    private val result: (List<Pair<Long, Long>>, Boolean, () -> Unit) -> Unit,
    private val intervals: MutableState<List<Pair<Long?, Long?>>>,
    private val otherDays: MutableState<Boolean>,
    private val sheetState: ModalBottomSheetState,
) : (() -> Unit) -> Unit {

    override fun invoke(endProgress: () -> Unit) {
        // launch returns at once, so result runs without waiting for the sheet to finish hiding.
        scope.launch(block = HideSheet(sheetState))
        val intervalsCopy = intervals.value
        val mutableList = mutableListOf<Pair<Long, Long>>()
        intervalsCopy.forEach { interval ->
            val (start, end) = interval
            (start?.let { s -> Pair(s, end ?: s) })?.let { mutableList.add(it) }
        }
        result(mutableList, otherDays.value, endProgress)
    }

}
