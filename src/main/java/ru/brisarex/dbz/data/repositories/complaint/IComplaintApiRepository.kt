/*
 * Declares the complaint operations that callers use in place of the network-backed class, with
 * each result wrapped in ResponseWrapper.
 */
package ru.brisarex.dbz.data.repositories.complaint

import ru.brisarex.dbz.data.models.response.ComplaintTypes
import ru.brisarex.dbz.utils.errors.ResponseWrapper

interface IComplaintApiRepository {
    suspend fun getTypes(type: String): ResponseWrapper<List<ComplaintTypes>>
    /**
     * Type and comment default to null, so a caller can send a complaint with only the target id.
     */
    suspend fun sendToCustomer(customerId: String, type: String? = null, comment: String? = null): ResponseWrapper<Boolean>
    suspend fun sendToOrder(orderId: String, type: String? = null, comment: String? = null): ResponseWrapper<Boolean>
    suspend fun sendToWorker(workerId: String, type: String? = null, comment: String? = null): ResponseWrapper<Boolean>
}
