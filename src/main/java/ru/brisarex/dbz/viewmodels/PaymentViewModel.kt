/*
 * Loads the current tariff from the payment repository and publishes it as a TariffState through
 * the read-only currentTariff flow, which starts at Loading. getCurrentTariff launches
 * loadCurrentTariff, which maps a success to Success, an error caused by EOFException to Empty,
 * and any other error to BaseError.
 */
package ru.brisarex.dbz.viewmodels

import java.io.EOFException

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import ru.brisarex.dbz.data.repositories.payment.IPaymentRepository
import ru.brisarex.dbz.ui.states.GetPaymentMethodState
import ru.brisarex.dbz.ui.states.PostPaymentMethodState
import ru.brisarex.dbz.ui.states.PurchaseState
import ru.brisarex.dbz.ui.states.TariffState
import ru.brisarex.dbz.ui.states.TariffsState
import ru.brisarex.dbz.utils.errors.ResponseWrapper

import timber.log.Timber

class PaymentViewModel(
        private val paymentRepository: IPaymentRepository
) : BaseViewModel() {

    private val _tariffs = MutableStateFlow<TariffsState>(TariffsState.Loading)
    private val _currentTariff = MutableStateFlow<TariffState>(TariffState.Loading)
    /**
     * Collectors see Loading until the first load completes, and only this class can change the
     * state.
     */
    val currentTariff: StateFlow<TariffState> = _currentTariff

    private val _purchase = MutableStateFlow<PurchaseState>(PurchaseState.Loading)

    private val _getPaymentInfo = MutableStateFlow<GetPaymentMethodState>(GetPaymentMethodState.Loading)

    private val _postPaymentInfo = MutableStateFlow<PostPaymentMethodState>(PostPaymentMethodState.Loading)

    private val _activateTrial = MutableStateFlow<Any?>(null)

    private val _cancelAutoPayment = MutableStateFlow<Any?>(null)

    private val tariffPurchaseHistory = arrayListOf<Any>()

    // The JVM name keeps clear of the getter of currentTariff.
    @JvmName("requestCurrentTariff")
    fun getCurrentTariff() {
        // The coroutine is cancelled when the view model is cleared.
        viewModelScope.launch { loadCurrentTariff() }
    }

    /**
     * Callers already in a coroutine can await the new state here, while getCurrentTariff returns
     * at once.
     */
    suspend fun loadCurrentTariff() {
        when (val response = paymentRepository.getCurrentTariff()) {
            is ResponseWrapper.Success -> {
                _currentTariff.value = TariffState.Success(response.value)
            }
            is ResponseWrapper.Error -> {
                // Logged for every error, including the EOF case that maps to Empty.
                Timber.e("PaymentViewModel.getCurrentTariff() error: ${response.message}")

                // An empty response body (EOF) means no tariff is active
                if (
                        response is ResponseWrapper.Error.GenericError &&
                        response.throwable is EOFException
                ) {
                    _currentTariff.value = TariffState.Empty
                } else {
                    // Any other error, or a GenericError with a different throwable, lands here.
                    _currentTariff.value = TariffState.BaseError
                }
            }
        }
    }

}
