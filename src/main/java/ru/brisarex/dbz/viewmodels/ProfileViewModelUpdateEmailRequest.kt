/*
 * Wraps a JSON string as a request body with the shared JSON media type and sends it through the
 * API service's profile update call.
 */
package ru.brisarex.dbz.viewmodels

import okhttp3.RequestBody.Companion.toRequestBody
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.utils.Constants

suspend fun updateEmailRequest(json: String) = ApiService.getInstance().updateProfile(json.toRequestBody(Constants.MEDIA_TYPE_JSON))
