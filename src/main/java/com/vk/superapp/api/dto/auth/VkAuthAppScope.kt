package com.vk.superapp.api.dto.auth

import org.json.JSONObject

/** A permission (scope) an app asks for, as the API describes it: its name and the text shown for it. */
data class VkAuthAppScope(
    val name: String,
    val description: String,
) {
    companion object {
        /** Reads {"name": ..., "description": ...}; a missing field becomes an empty string. */
        @JvmStatic
        fun parse(json: JSONObject): VkAuthAppScope = VkAuthAppScope(
            name = json.optString("name"),
            description = json.optString("description"),
        )
    }
}
