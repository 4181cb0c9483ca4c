/*
 * Generic envelope: Gson reads the payload from the "response" JSON key, leaving it null when that
 * key is absent.
 */
package com.vk.superapp.api.generated

import com.google.gson.annotations.SerializedName

internal data class RootResponseDto<T>(
    @SerializedName("response")
    val response: T?,
)
