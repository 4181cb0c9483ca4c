package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.material.ModalBottomSheetValue

/**
 * Returns true for every sheet value except HalfExpanded: Expanded and Hidden give true,
 * HalfExpanded gives false.
 */
private object DateSheetValueFilter : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return value != ModalBottomSheetValue.HalfExpanded
    }
}
