/*
 * Sealed UI state for posting a payment method; Loading only.
 */
package ru.brisarex.dbz.ui.states

sealed class PostPaymentMethodState {
    data object Loading : PostPaymentMethodState()
}
