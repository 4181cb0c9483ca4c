/*
 * Contract for the payment operations, each a suspend call that returns a ResponseWrapper. It
 * covers listing, adding and deleting payment methods, reading the current tariff and the tariff
 * list, buying or deactivating a tariff, and checking a purchase's status.
 */
package ru.brisarex.dbz.data.repositories.payment

import ru.brisarex.dbz.data.models.request.purhcase.PurchaseRequest
import ru.brisarex.dbz.data.models.response.CurrentTariff
import ru.brisarex.dbz.data.models.response.NewBankCardResponse
import ru.brisarex.dbz.data.models.response.PaymentMethod
import ru.brisarex.dbz.data.models.response.PurchaseResponse
import ru.brisarex.dbz.data.models.response.Status
import ru.brisarex.dbz.data.models.response.Tariff
import ru.brisarex.dbz.utils.errors.ResponseWrapper

interface IPaymentRepository {

    suspend fun getPaymentMethods(): ResponseWrapper<List<PaymentMethod>>

    suspend fun getCurrentTariff(): ResponseWrapper<CurrentTariff>

    suspend fun getTariffs(): ResponseWrapper<List<Tariff>>

    suspend fun postTariffPurchase(purchase: PurchaseRequest): ResponseWrapper<PurchaseResponse>

    /**
     * Status is looked up by a string token, not by a tariff or payment-method id.
     */
    suspend fun getPurchaseStatus(token : String): ResponseWrapper<Status>

    suspend fun deletePaymentMethod(id: String): ResponseWrapper<Boolean>

    /**
     * Takes no arguments, unlike the other post calls, and returns a NewBankCardResponse rather
     * than a Boolean.
     */
    suspend fun postPaymentMethods(): ResponseWrapper<NewBankCardResponse>

    suspend fun postTariffDeactivate(tariffId: String): ResponseWrapper<Boolean>
}
