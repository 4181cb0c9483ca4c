/*
 * Forwards complaint actions to MainService. It offers one lookup of complaint types and three
 * senders, each of which builds a request object from a target id, an optional type and an
 * optional comment. Every call runs inside safeApiCall, and the repository returns its
 * ResponseWrapper instead of the raw network result.
 */
package ru.brisarex.dbz.data.repositories.complaint

import ru.brisarex.dbz.data.models.request.ComplaintCustomerRequest
import ru.brisarex.dbz.data.models.request.ComplaintOrderRequest
import ru.brisarex.dbz.data.models.request.ComplaintWorkerRequest
import ru.brisarex.dbz.data.models.response.ComplaintTypes
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.network.MainService
import ru.brisarex.dbz.utils.errors.ResponseWrapper
import ru.brisarex.dbz.utils.errors.safeApiCall

class ComplaintApiRepository (
    private val network: MainService
) : IComplaintApiRepository {
    override suspend fun getTypes(type: String): ResponseWrapper<List<ComplaintTypes>> = safeApiCall {
        // The role comes from the shared ApiService.isClient flag as read at call time, so the
        // same type string can give customer or worker types. For example, when isClient is true
        // the role sent is "customer".
        val role = if (ApiService.isClient)
            "customer"
        else
            "worker"
        network.getComplaintTypes(
            role = role,
            complaintType = type
        )
    }

    override suspend fun sendToCustomer(
        customerId: String,
        type: String?,
        comment: String?
    ): ResponseWrapper<Boolean> = safeApiCall {
        // Arguments are passed by position, so their order must match the ComplaintCustomerRequest
        // constructor. A null type or comment is passed through unchanged.
        network.sendToCustomer(
            ComplaintCustomerRequest(
                customerId,
                type,
                comment
            )
        )
    }

    override suspend fun sendToOrder(
        orderId: String,
        type: String?,
        comment: String?
    ): ResponseWrapper<Boolean> = safeApiCall {
        network.sendToOrder(
            ComplaintOrderRequest(
                orderId,
                type,
                comment
            )
        )
    }

    override suspend fun sendToWorker(
        workerId: String,
        type: String?,
        comment: String?
    ): ResponseWrapper<Boolean> = safeApiCall {
        network.sendToWorker(
            ComplaintWorkerRequest(
                workerId,
                type,
                comment
            )
        )
    }
}
