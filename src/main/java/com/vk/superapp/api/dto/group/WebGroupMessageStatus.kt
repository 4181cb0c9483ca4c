/*
 * Gson maps the "is_allowed" boolean and the "intents" array of AppIntent values here.
 */
package com.vk.superapp.api.dto.group

import com.google.gson.annotations.SerializedName
import com.vk.superapp.api.dto.app.AppIntent

data class WebGroupMessageStatus(
    @SerializedName("is_allowed")
    val isAllowed: Boolean,
    @SerializedName("intents")
    val intents: List<AppIntent>
)
