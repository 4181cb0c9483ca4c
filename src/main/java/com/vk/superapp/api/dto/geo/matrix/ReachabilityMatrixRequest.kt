package com.vk.superapp.api.dto.geo.matrix

import com.google.gson.annotations.SerializedName

/**
 * Container of matrix parameters from the [params] and extra data from the [extra].
 *
 * There is a special serializer for this class that merges both parts into one JSON object.
 */
internal data class ReachabilityMatrixRequest(
    @SerializedName("params") val params: Any?,
    @SerializedName("extra") val extra: Any?
)
