/*
 * Implements the discount update by sending the value to MainService inside safeApiCall and
 * returning that call's ResponseWrapper.
 */
package ru.brisarex.dbz.data.repositories.profile

import ru.brisarex.dbz.data.models.request.Discount
import ru.brisarex.dbz.network.MainService
import ru.brisarex.dbz.utils.errors.ResponseWrapper
import ru.brisarex.dbz.utils.errors.safeApiCall

class ProfileApiRepository(private val network: MainService) : IProfileApiRepository {

    override suspend fun updateDiscount(value: Int?): ResponseWrapper<Boolean> = safeApiCall {
        // A null value is passed unchanged into the Discount request model.
        val discount = Discount(value)
        network.updateDiscount(discount)
    }


}
