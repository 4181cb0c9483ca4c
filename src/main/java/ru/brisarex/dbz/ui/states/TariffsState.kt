/*
 * Sealed UI state for tariffs; its only case is Loading.
 */
package ru.brisarex.dbz.ui.states

sealed class TariffsState {
    data object Loading : TariffsState()
}
