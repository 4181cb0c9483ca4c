package ru.brisarex.dbz.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ru.brisarex.dbz.data.LocationRestriction
import ru.brisarex.dbz.data.SuggestionRequestData
import ru.brisarex.dbz.data.SuggestionsResponse

/**
 * Address suggestions (DaData-style). The base URL comes from the "dbz.dadata.url" property.
 */
interface DaDataService {

    @POST("suggestions/api/4_1/rs/suggest/address")
    suspend fun suggestAddress(@Body body: SuggestionRequestData): Response<SuggestionsResponse>

    companion object {
        @Volatile
        private var instance: DaDataService? = null

        fun getInstance(): DaDataService = instance ?: synchronized(this) {
            instance ?: Network.retrofit(Network.baseUrl("dbz.dadata.url", "https://suggestions.dombezzabot.example/"))
                .create(DaDataService::class.java).also { instance = it }
        }

        /**
         * Up to count suggestions for the query, limited to the city.
         */
        fun createRequestBody(count: Int, query: String, city: String) =
            SuggestionRequestData(query, count, listOf(LocationRestriction(city)))
    }
}
