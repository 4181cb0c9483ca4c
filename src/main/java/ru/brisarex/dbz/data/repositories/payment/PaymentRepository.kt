/*
 * Fulfils IPaymentRepository by sending each of the eight operations to the MainService method of
 * the same name. Any argument is passed through unchanged, and each call is wrapped in
 * safeApiCall. The constructor-supplied service is the only state held, so this class adds no
 * caching, validation or ordering between calls.
 */
package ru.brisarex.dbz.data.repositories.payment

import ru.brisarex.dbz.data.models.request.purhcase.PurchaseRequest
import ru.brisarex.dbz.data.models.response.CurrentTariff
import ru.brisarex.dbz.data.models.response.NewBankCardResponse
import ru.brisarex.dbz.data.models.response.PaymentMethod
import ru.brisarex.dbz.data.models.response.PurchaseResponse
import ru.brisarex.dbz.data.models.response.Status
import ru.brisarex.dbz.data.models.response.Tariff
import ru.brisarex.dbz.network.MainService
import ru.brisarex.dbz.utils.errors.ResponseWrapper
import ru.brisarex.dbz.utils.errors.safeApiCall

class PaymentRepository(private val paymentService : MainService) : IPaymentRepository {
    override suspend fun getPaymentMethods(): ResponseWrapper<List<PaymentMethod>> {
        return safeApiCall { paymentService.getPaymentMethods() }
    }

    override suspend fun getCurrentTariff(): ResponseWrapper<CurrentTariff> {
        return safeApiCall { paymentService.getCurrentTariff() }
    }

    override suspend fun getTariffs(): ResponseWrapper<List<Tariff>> {
        return safeApiCall { paymentService.getTariffs() }
    }

    /**
     * The purchase request is forwarded as it is, and none of its fields are checked here.
     */
    override suspend fun postTariffPurchase(purchase: PurchaseRequest): ResponseWrapper<PurchaseResponse> {
        return safeApiCall { paymentService.postTariffPurchase(purchase) }
    }

    override suspend fun getPurchaseStatus(token: String): ResponseWrapper<Status> {
        return safeApiCall { paymentService.getPurchaseStatus(token) }
    }

    /**
     * The id is not filtered here, so an empty or unknown id is left to the service to handle.
     */
    override suspend fun deletePaymentMethod(id: String): ResponseWrapper<Boolean> {
        return safeApiCall { paymentService.deletePaymentMethod(id) }
    }

    override suspend fun postPaymentMethods(): ResponseWrapper<NewBankCardResponse> {
        return safeApiCall { paymentService.postPaymentMethods() }
    }

    override suspend fun postTariffDeactivate(tariffId: String): ResponseWrapper<Boolean> {
        return safeApiCall { paymentService.postTariffDeactivate(tariffId) }
    }
}
