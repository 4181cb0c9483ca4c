/*
 * Builds the auth.getCredentialsForApp call for one app id and turns its reply into a list of
 * VkAuthAppCredentials. The init block sets app_id plus every pair returned by
 * zzei.getAnalyticParams(), and parse reads the "tokens" array inside the "response" object.
 */
package com.vk.superapp.api.internal.requests.auth

import com.google.android.gms.measurement.internal.zzei
import com.vk.superapp.api.dto.auth.VkAuthAppCredentials
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AuthGetCredentialsForApp(
    appId: Long
) : WebApiRequest<List<VkAuthAppCredentials>>("auth.getCredentialsForApp") {

    /**
     * A missing "tokens" array gives an empty list. Array slots that are not JSON objects become
     * null and are dropped by filterNotNull, so the list can be shorter than the array. A missing
     * "token" or "uuid" makes getString throw and fails the whole parse, while ttl falls back to
     * 0.
     */
    override fun parse(responseJson: JSONObject): List<VkAuthAppCredentials> {
        val response = responseJson.getJSONObject("response")
        val appCredentials = response.optJSONArray("tokens")
        return appCredentials?.let { array ->
            List(array.length()) { 
                array.optJSONObject(it)?.run {
                    VkAuthAppCredentials(
                        ttl = optInt("ttl", 0),
                        token = getString("token"),
                        uuid = getString("uuid"),
                        firstName = optString("first_name", null),
                        lastName = optString("last_name", null),
                        phoneMask = optString("phone", null),
                        photo50 = optString("photo_50", null),
                        photo100 = optString("photo_100", null),
                        photo200 = optString("photo_200", null),
                        serviceInfo = optString("service_info", null)
                    )
                }
            }.filterNotNull()
        }.orEmpty()
    }

    init {
        param("app_id", appId)
        zzei.getAnalyticParams().forEach { addParam(it.first, it.second) }
    }
}
