/*
 * Turns a Retrofit response into a sealed family of IOException subtypes, one per recognized HTTP
 * status, so callers can throw it or match on it. fromResponse reads the error body text and uses
 * it as the message; each subtype falls back to its own fixed text when that text is null.
 */
package ru.brisarex.dbz.network.errors

import java.io.IOException
import retrofit2.Response
import timber.log.Timber

sealed class ApiError(override val message: String) : IOException(message) {

    companion object {
        /**
         * Преобразует response с ошибкой в соответствующий [ApiError]
         */
        fun fromResponse(response: Response<*>): ApiError {
            // A successful response becomes a logged UnknownError, except 204, which falls
            // through: 200 gives UnknownError, while 204 gives NoContent.
            if (response.isSuccessful && response.raw().code != 204) {
                return UnknownError("Trying to convert successful response to API error").also { Timber.e(it) }
            }
            val errorBody = response.errorBody()
            // Any other code, such as 502, becomes UnknownError with the code and body text in its
            // message.
            return when (response.raw().code) {
                204 -> NoContent(errorBody?.string())
                400 -> BadRequest(errorBody?.string())
                401 -> Unauthorized(errorBody?.string())
                403 -> Forbidden(errorBody?.string())
                404 -> NotFound(errorBody?.string())
                500 -> InternalServerError(errorBody?.string())
                else -> UnknownError("Unknown ApiError with code: ${response.raw().code} and message: ${errorBody?.string()}")
            }
        }
    }

    class BadRequest(message: String?) : ApiError(message ?: "Bad Request")

    class Unauthorized(message: String?) : ApiError(message ?: "Authorization token required")

    class Forbidden(message: String?) : ApiError(message ?: "Access denied")

    class NotFound(message: String?) : ApiError(message ?: "Not found")

    class InternalServerError(message: String?) : ApiError(message ?: "Internal server error")

    class NoContent(message: String?) : ApiError(message ?: "No Content")

    class UnknownError(message: String?) : ApiError(message ?: "Unknown error")

}
