package ru.brisarex.dbz.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.network.errors.ApiError

/**
 * Builds the Retrofit instances. No address is fixed here: each base URL comes from a Java system
 * property read when the instance is built, with a placeholder host when the property is unset.
 */
internal object Network {

    fun baseUrl(property: String, fallback: String): String =
        (System.getProperty(property)?.takeIf { it.isNotBlank() } ?: fallback)
            .let { if (it.endsWith("/")) it else "$it/" }

    /**
     * Adds the saved token, when there is one, as "Authorization: Bearer <token>".
     */
    val auth = Interceptor { chain ->
        val token = Preferences.getToken()
        chain.proceed(
            if (token == null) chain.request()
            else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        )
    }

    /**
     * For plain-body services: a non-2xx answer is thrown as [ApiError], as safeApiCall expects.
     */
    val errors = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) response
        else throw ApiError.fromResponse(Response.error<Any>(response.body ?: "".toResponseBody(), response))
    }

    fun retrofit(baseUrl: String, vararg interceptors: Interceptor): Retrofit {
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    const val API_URL_PROPERTY = "dbz.api.url"
    const val API_URL_FALLBACK = "https://api.dombezzabot.example/"
}
