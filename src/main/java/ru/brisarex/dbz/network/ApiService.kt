/*
 * Declares the backend endpoints as Retrofit suspend functions, with a companion that builds the
 * single shared implementation. That implementation gets only the auth interceptor, not
 * Network.errors, so a non-2xx answer arrives as an unsuccessful Response instead of a thrown
 * ApiError. Most customer and worker endpoints come in pairs that differ only in their path
 * prefix. Gson converts typed bodies and results, while a RequestBody parameter is sent untouched.
 */
package ru.brisarex.dbz.network

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.brisarex.dbz.data.AuthData
import ru.brisarex.dbz.data.Category
import ru.brisarex.dbz.data.City
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.OrderCancellationReasonListItem
import ru.brisarex.dbz.data.Picture
import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.data.Review
import ru.brisarex.dbz.data.ReviewData
import ru.brisarex.dbz.data.SearchItem
import ru.brisarex.dbz.data.SubCategory
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.data.VkAuthData
import ru.brisarex.dbz.data.models.response.Image

/**
 * The app's backend. Every call returns the whole [Response]; callers check isSuccessful and read
 * body() or errorBody() themselves.
 */
interface ApiService {

    /**
     * Form-encoded: phone and mode go as fields in the request body, not in the URL;
     * Response<Void> means only the status matters.
     */
    @FormUrlEncoded
    @POST("customer/auth/code")
    suspend fun getCodeCustomer(@Field("phone") phone: String, @Field("mode") mode: String): Response<Void>

    @FormUrlEncoded
    @POST("worker/auth/code")
    suspend fun getCodeWorker(@Field("phone") phone: String, @Field("mode") mode: String): Response<Void>

    /**
     * Sends phone and code as form fields; a successful body is parsed by Gson into AuthData.
     */
    @FormUrlEncoded
    @POST("customer/auth/token")
    suspend fun getTokenCustomer(@Field("phone") phone: String, @Field("code") code: String): Response<AuthData>

    @FormUrlEncoded
    @POST("worker/auth/token")
    suspend fun getTokenWorker(@Field("phone") phone: String, @Field("code") code: String): Response<AuthData>

    /**
     * Three form fields, all non-null strings; the answer is parsed into VkAuthData.
     */
    @FormUrlEncoded
    @POST("customer/auth/vk")
    suspend fun vkAuthExchangeTokenCustomer(
        @Field("silentToken") silentToken: String,
        @Field("uuid") uuid: String,
        @Field("platform") platform: String
    ): Response<VkAuthData>

    @FormUrlEncoded
    @POST("worker/auth/vk")
    suspend fun vkAuthExchangeTokenWorker(
        @Field("silentToken") silentToken: String,
        @Field("uuid") uuid: String,
        @Field("platform") platform: String
    ): Response<VkAuthData>

    /**
     * No parameters; the list is parsed by Gson from the whole body.
     */
    @GET("cities")
    suspend fun getCities(): Response<List<City>>

    @GET("customer/categories")
    suspend fun getCustomerCategories(): Response<List<Category>>

    @GET("worker/categories")
    suspend fun getWorkerCategories(): Response<List<Category>>

    @GET("categories/{categoryId}/subcategories")
    suspend fun getSubCategories(@Path("categoryId") categoryId: String): Response<List<SubCategory>>

    /**
     * Same endpoint and result type as getWorks below; both fill {id} from their argument.
     */
    @GET("works/{id}")
    suspend fun getTask(@Path("id") taskId: String): Response<Task>

    @GET("works/{id}")
    suspend fun getWorks(@Path("id") id: String): Response<Task>

    @GET("works/search")
    suspend fun searchTask(@Query("query") query: String): Response<List<SearchItem>>

    @GET("profile")
    suspend fun getProfile(): Response<User>

    /**
     * The RequestBody goes out as the caller built it, with its own media type; the Gson converter
     * does not touch it.
     */
    @PATCH("profile")
    suspend fun updateProfile(@Body body: RequestBody): Response<User>

    @POST("profile/avatar")
    suspend fun updateAvatar(@Body file: RequestBody): Response<User>

    @DELETE("profile/avatar")
    suspend fun deleteAvatar(): Response<User>

    /**
     * limit is always sent, as an Int query parameter.
     */
    @GET("profile/images")
    suspend fun getImages(@Query("limit") limit: Int): Response<List<Picture>>

    @DELETE("profile/images/{id}")
    suspend fun deletePortfolioImage(@Path("id") id: String): Response<User>

    @PUT("profile/city/{id}")
    suspend fun selectCity(@Path("id") id: String): Response<User>

    @DELETE("profile")
    suspend fun deleteProfile(): Response<Void>

    @GET("users/{id}")
    suspend fun getUser(@Path("id") id: String): Response<User>

    @GET("users/{id}/reviews")
    suspend fun getUserReviews(@Path("id") id: String): Response<List<Review>>

    @GET("users/{id}/images")
    suspend fun getUserImages(@Path("id") userId: String, @Query("limit") limit: Int): Response<List<Picture>>

    /**
     * Retrofit leaves a null query value out, so cursor = null requests the list with no cursor
     * parameter at all.
     */
    @GET("customer/orders")
    suspend fun getCustomerOrders(
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
        @Query("status") status: String
    ): Response<List<Order>>

    @GET("worker/orders")
    suspend fun getWorkerOrders(
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
        @Query("status") status: String
    ): Response<List<Order>>

    /**
     * A List query repeats the key for each item: ORDER_HISTORY_STATUSES gives
     * statuses=COMPLETED&statuses=CANCELLED&statuses=ARCHIVE.
     */
    @GET("customer/orders/history")
    suspend fun getCustomerOrdersHistory(
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
        @Query("statuses") statuses: List<String>
    ): Response<List<Order>>

    @GET("worker/orders/history")
    suspend fun getWorkerOrdersHistory(
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
        @Query("statuses") statuses: List<String>
    ): Response<List<Order>>

    @GET("customer/orders/{id}")
    suspend fun getOrder(@Path("id") orderId: String): Response<Order>

    /**
     * The body (an OrderDraft as JSON) is merged into the draft.
     */
    @PUT("customer/orders/{id}/draft")
    suspend fun updateOrderDraft(@Path("id") orderId: String, @Body body: RequestBody): Response<Order>

    @PUT("customer/orders/{id}")
    suspend fun updateOrder(@Path("id") orderId: String, @Body body: RequestBody): Response<Order>

    @POST("customer/orders/{id}/publish")
    suspend fun publishOrder(@Path("id") orderId: String): Response<Order>

    /**
     * Response<Void>: no body is read, so success is judged by the status code alone.
     */
    @DELETE("customer/orders/{id}")
    suspend fun deleteOrder(@Path("id") orderId: String): Response<Void>

    /**
     * The body is a CancelOrderBody as JSON.
     */
    @POST("customer/orders/{id}/cancel")
    suspend fun cancelOrder(@Path("id") orderId: String, @Body body: RequestBody): Response<Void>

    @GET("customer/orders/{id}/cancellation-reasons")
    suspend fun getCancellationReasons(@Path("id") orderId: String): Response<List<OrderCancellationReasonListItem>>

    /**
     * Status is "ACTIVE" or "REJECTED".
     */
    @GET("customer/orders/{id}/responses")
    suspend fun getResponds(@Path("id") orderId: String, @Query("status") status: String): Response<List<Respond>>

    /**
     * Both ids fill path segments, so orderId 5 and workerId 9 post to customer/orders/5/worker/9.
     */
    @POST("customer/orders/{id}/worker/{workerId}")
    suspend fun acceptWorker(@Path("id") orderId: String, @Path("workerId") workerId: String): Response<Order>

    @POST("customer/orders/{id}/responses/{respondId}/reject")
    suspend fun rejectRespond(@Path("id") orderId: String, @Path("respondId") respondId: String): Response<Void>

    @DELETE("customer/orders/{id}/worker")
    suspend fun removeWorker(@Path("id") orderId: String): Response<Order>

    @POST("customer/orders/{id}/complete")
    suspend fun completeOrder(@Path("id") orderId: String): Response<Order>

    /**
     * Unlike the RequestBody calls, ReviewData is serialized to JSON by the Gson converter.
     */
    @POST("customer/orders/{id}/review")
    suspend fun leaveReview(@Path("id") orderId: String, @Body body: ReviewData): Response<Review>

    /**
     * The image RequestBody is sent as built, and the answer is parsed into Image.
     */
    @POST("customer/orders/{id}/chat/images")
    suspend fun sendChatImage(@Path("id") orderId: String, @Body file: RequestBody): Response<Image>

    /**
     * isClient is shared mutable state, true until something assigns it.
     */
    companion object {
        /** This is the customer app. */
        var isClient = true
        var isDebug = false

        val ORDER_HISTORY_STATUSES = listOf("COMPLETED", "CANCELLED", "ARCHIVE")

        // Volatile so that a thread reading outside the lock sees a fully published instance.
        @Volatile
        private var instance: ApiService? = null

        // Double-checked: the unlocked read serves the common case, and the second check inside
        // the lock keeps two racing threads from building two clients. The base URL property is
        // read only on that first build, so later changes are not seen.
        fun getInstance(): ApiService = instance ?: synchronized(this) {
            instance ?: Network.retrofit(
                Network.baseUrl(Network.API_URL_PROPERTY, Network.API_URL_FALLBACK),
                Network.auth
            ).create(ApiService::class.java).also { instance = it }
        }

        // Shortcut that builds the shared instance on first use, then delegates.
        suspend fun getOrder(orderId: String): Response<Order> = getInstance().getOrder(orderId)
    }
}
