/*
 * Groups blacklist, complaint, order-image, payment, tariff, discount and notification endpoints
 * behind one lazily built client. Unlike ApiService, its client carries both Network.auth and
 * Network.errors, in that order, so the token is added before the status is checked. Several paths
 * take the caller's role as a segment, so one method serves both sides.
 */
package ru.brisarex.dbz.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.brisarex.dbz.data.models.request.ComplaintCustomerRequest
import ru.brisarex.dbz.data.models.request.ComplaintOrderRequest
import ru.brisarex.dbz.data.models.request.ComplaintWorkerRequest
import ru.brisarex.dbz.data.models.request.Discount
import ru.brisarex.dbz.data.models.request.UpdateNotification
import ru.brisarex.dbz.data.models.request.purhcase.PurchaseRequest
import ru.brisarex.dbz.data.models.response.BlackListUsers
import ru.brisarex.dbz.data.models.response.ComplaintTypes
import ru.brisarex.dbz.data.models.response.CurrentTariff
import ru.brisarex.dbz.data.models.response.Image
import ru.brisarex.dbz.data.models.response.NewBankCardResponse
import ru.brisarex.dbz.data.models.response.NotificationPreview
import ru.brisarex.dbz.data.models.response.PaymentMethod
import ru.brisarex.dbz.data.models.response.PostBlackListUsers
import ru.brisarex.dbz.data.models.response.PurchaseResponse
import ru.brisarex.dbz.data.models.response.Status
import ru.brisarex.dbz.data.models.response.Tariff

/**
 * The app's backend for the repositories. Calls return the body itself; a non-2xx answer is
 * thrown as ApiError (see [Network.errors]), which safeApiCall turns into a ResponseWrapper.
 */
interface MainService {

    /**
     * role and otherRole fill the path, so customer and worker give customer/blacklist/worker; the
     * body is serialized by Gson.
     */
    @POST("{role}/blacklist/{otherRole}")
    suspend fun addUserToBlackList(
        @Body body: PostBlackListUsers,
        @Path("role") role: String,
        @Path("otherRole") otherRole: String
    ): Boolean

    @GET("{role}/blacklist/{others}")
    suspend fun getUsersFromBlackList(@Path("role") role: String, @Path("others") others: String): List<BlackListUsers>

    @HTTP(method = "DELETE", path = "{role}/blacklist/{otherRole}", hasBody = true)
    suspend fun removeUserFromBlackList(
        @Body body: PostBlackListUsers,
        @Path("role") role: String,
        @Path("otherRole") otherRole: String
    ): Boolean

    /**
     * complaintType goes into the query as given, and role picks the path prefix.
     */
    @GET("{role}/complaints/types")
    suspend fun getComplaintTypes(@Path("role") role: String, @Query("type") complaintType: String): List<ComplaintTypes>

    @POST("complaints/customer")
    suspend fun sendToCustomer(@Body body: ComplaintCustomerRequest): Boolean

    @POST("complaints/order")
    suspend fun sendToOrder(@Body body: ComplaintOrderRequest): Boolean

    @POST("complaints/worker")
    suspend fun sendToWorker(@Body body: ComplaintWorkerRequest): Boolean

    /**
     * Same shape as the worker variant below; only the path prefix differs.
     */
    @GET("customer/orders/{orderId}/images")
    suspend fun getOrderImages(@Path("orderId") orderId: String): List<Image>

    @GET("worker/orders/{orderId}/images")
    suspend fun getOrderImagesWorker(@Path("orderId") orderId: String): List<Image>

    /**
     * The upload body is passed through untouched, and the created Image is the result.
     */
    @POST("customer/orders/{orderId}/images")
    suspend fun postOrderImages(@Path("orderId") orderId: String, @Body file: RequestBody): Image

    @DELETE("customer/orders/{orderId}/images/{imageId}")
    suspend fun removeImage(@Path("orderId") orderId: String, @Path("imageId") imageId: String): Boolean

    @GET("payment-methods")
    suspend fun getPaymentMethods(): List<PaymentMethod>

    /**
     * No request body; the reply is parsed into NewBankCardResponse.
     */
    @POST("payment-methods")
    suspend fun postPaymentMethods(): NewBankCardResponse

    @DELETE("payment-methods/{id}")
    suspend fun deletePaymentMethod(@Path("id") id: String): Boolean

    /**
     * An empty body (no tariff) ends in EOFException, which PaymentViewModel reads as "none".
     */
    @GET("tariffs/current")
    suspend fun getCurrentTariff(): CurrentTariff

    @GET("tariffs")
    suspend fun getTariffs(): List<Tariff>

    @POST("tariffs/purchase")
    suspend fun postTariffPurchase(@Body purchase: PurchaseRequest): PurchaseResponse

    /**
     * token fills the path segment as given, and each call is a fresh request for Status.
     */
    @GET("tariffs/purchase/{token}")
    suspend fun getPurchaseStatus(@Path("token") token: String): Status

    @POST("tariffs/{tariffId}/deactivate")
    suspend fun postTariffDeactivate(@Path("tariffId") tariffId: String): Boolean

    /**
     * Discount is sent as a JSON body, and the reply is parsed as a Boolean.
     */
    @PUT("profile/discount")
    suspend fun updateDiscount(@Body body: Discount): Boolean

    /**
     * A null cursor is dropped from the query, while limit is always sent.
     */
    @GET("notifications")
    suspend fun getNotifications(@Query("cursor") cursor: String?, @Query("limit") limit: Int): List<NotificationPreview>

    @POST("notifications/read-all")
    suspend fun readAllNotifications(): Boolean

    /**
     * The body must parse as a bare integer.
     */
    @GET("notifications/unread-count")
    suspend fun getUnreadNotificationsCount(): Int

    @PUT("notifications/token")
    suspend fun updateNotificationToken(@Body body: UpdateNotification): Boolean

    companion object {
        /**
         * lazy defaults to synchronized initialization, so the client is built once, on the first
         * getInstance, and reads the base URL property only then.
         */
        private val service: MainService by lazy {
            Network.retrofit(
                Network.baseUrl(Network.API_URL_PROPERTY, Network.API_URL_FALLBACK),
                Network.auth,
                Network.errors
            ).create(MainService::class.java)
        }

        fun getInstance(): MainService = service
    }
}
