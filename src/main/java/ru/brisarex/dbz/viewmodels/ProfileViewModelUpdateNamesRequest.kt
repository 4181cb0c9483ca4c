/*
 * Sends a JSON string, as a JSON-typed request body, through the same profile update call on the
 * API service, and must run inside a coroutine.
 */
package ru.brisarex.dbz.viewmodels

import okhttp3.RequestBody.Companion.toRequestBody
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.utils.Constants

suspend fun updateNamesRequest(json: String) = ApiService.getInstance().updateProfile(json.toRequestBody(Constants.MEDIA_TYPE_JSON))
