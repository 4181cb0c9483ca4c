package ru.brisarex.dbz.network

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Plain GET of any address; the body comes back as Gson's generic tree (maps, lists, values).
 */
interface OtherApi {

    @GET
    suspend fun getRequest(@Url url: String): Any

    companion object {
        private val service: OtherApi by lazy {
            Network.retrofit(
                Network.baseUrl(Network.API_URL_PROPERTY, Network.API_URL_FALLBACK),
                Network.errors
            ).create(OtherApi::class.java)
        }

        fun getInstance(): OtherApi = service
    }
}
