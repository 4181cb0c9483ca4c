package com.vk.superapp.api.dto.geo.directions

import com.google.gson.annotations.SerializedName

/**
 * Container of direction parameters and extra data.
 *
 * There is a special serializer for this class that merges both parts into one JSON object.
 */
internal data class DirectionsRequest (
    @SerializedName("params") val directionParams: Any?,
    @SerializedName("extra") val directionsExtra: Any?
)
