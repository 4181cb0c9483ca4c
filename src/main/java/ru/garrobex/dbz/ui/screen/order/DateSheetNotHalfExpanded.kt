/*
 * Predicate that returns false only for ModalBottomSheetValue.HalfExpanded and true for every
 * other value.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.material.ModalBottomSheetValue

object DateSheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean = it != ModalBottomSheetValue.HalfExpanded
}
