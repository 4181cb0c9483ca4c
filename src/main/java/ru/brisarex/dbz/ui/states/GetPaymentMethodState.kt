/*
 * Sealed UI state for payment-method loading; Loading is its only case.
 */
package ru.brisarex.dbz.ui.states

sealed class GetPaymentMethodState {
    data object Loading : GetPaymentMethodState()
}
