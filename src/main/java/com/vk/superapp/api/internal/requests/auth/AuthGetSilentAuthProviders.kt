/*
 * Requests auth.getSilentAuthProviders and maps each element of the top-level "response" array to
 * a VkAuthSilentAuthProvider, using its "weight", "pkg" and "sha256" keys.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.core.extensions.getInt
import com.vk.core.extensions.toObjectList
import com.vk.superapp.api.dto.auth.VkAuthSilentAuthProvider
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

class AuthGetSilentAuthProviders : BaseAuthRequest<List<VkAuthSilentAuthProvider>>("auth.getSilentAuthProviders") {

    /**
     * getJSONArray throws if "response" is not an array. orEmpty turns a null result from
     * toObjectList into an empty list.
     */
    override fun parse(responseJson: JSONObject): List<VkAuthSilentAuthProvider> {
        val response = responseJson.getJSONArray("response")
        return response.toObjectList { obj ->
            VkAuthSilentAuthProvider(
                weight = obj.getInt("weight"),
                packageName = obj.getString("pkg"),
                fingerPrint = obj.getString("sha256")
            )
        }.orEmpty()
    }
}
