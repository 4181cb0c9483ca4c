/*
 * Sets whether payment is shown from the first stored value, or true when none is emitted.
 */
package ru.brisarex.dbz.viewmodels

import kotlinx.coroutines.flow.firstOrNull

import ru.brisarex.dbz.data.Preferences

class ShowPaymentLoader(private val viewModel: ProfileViewModel) {
    suspend fun run() {
        viewModel._showPayment.value = Preferences.showPayment().firstOrNull() ?: true
    }
}
