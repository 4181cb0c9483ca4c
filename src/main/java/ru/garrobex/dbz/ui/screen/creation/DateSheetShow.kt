/*
 * Wraps a modal bottom sheet state so that a single suspending call opens the date sheet.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.material.ModalBottomSheetState

private class DateSheetShow(private val dateSheetState: ModalBottomSheetState) {

    suspend operator fun invoke() {
        dateSheetState.show()
    }
}
