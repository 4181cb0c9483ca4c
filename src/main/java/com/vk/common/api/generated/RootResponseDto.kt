/*
 * Wraps the "response" field of an API reply, so parsers can pull out the typed payload T.
 */
package com.vk.common.api.generated

import com.google.gson.annotations.SerializedName

data class RootResponseDto<T : Any?>(
    @field:SerializedName("response")
    val response: T
)
