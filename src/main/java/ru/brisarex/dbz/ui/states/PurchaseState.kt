/*
 * Sealed UI state for a purchase; its only case is Loading.
 */
package ru.brisarex.dbz.ui.states

sealed class PurchaseState {
    data object Loading : PurchaseState()
}
