/*
 * Wraps a modal bottom sheet state so that a single suspending call opens the time sheet.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.material.ModalBottomSheetState

private class TimeSheetShow(private val timeSheetState: ModalBottomSheetState) {

    suspend operator fun invoke() {
        timeSheetState.show()
    }
}
