package com.vk.superapp.core.api.models

import org.json.JSONObject

/**
 * What the server says about a banned user: the name to greet them with, the ban text and the
 * login and password to offer again on the ban screen.
 */
data class BanInfo(
    val firstName: String?,
    @JvmField val text: String?,
    val login: String?,
    val password: String?
) {

    companion object {

        /**
         * Keys are the snake_case field names; a missing key gives null.
         */
        @JvmStatic
        fun parse(json: JSONObject): BanInfo = BanInfo(
            firstName = json.optString("first_name").ifEmpty { null },
            text = json.optString("text").ifEmpty { null },
            login = json.optString("login").ifEmpty { null },
            password = json.optString("password").ifEmpty { null }
        )
    }
}
