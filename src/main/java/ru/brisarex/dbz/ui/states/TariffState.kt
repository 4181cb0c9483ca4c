/*
 * Sealed tariff UI state: Loading, Empty, BaseError, or Success holding a nullable CurrentTariff.
 */
package ru.brisarex.dbz.ui.states

import ru.brisarex.dbz.data.models.response.CurrentTariff

sealed class TariffState {
    data object Loading : TariffState()
    data object Empty : TariffState()
    data class Success(val tariff: CurrentTariff?) : TariffState()
    data object BaseError : TariffState()
}
