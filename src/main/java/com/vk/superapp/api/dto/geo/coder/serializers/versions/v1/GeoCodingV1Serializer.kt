package com.vk.superapp.api.dto.geo.coder.serializers.versions.v1

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponseV1
import com.vk.superapp.api.dto.geo.coder.serializers.GeoCodingSerializer

import java.lang.reflect.Type

internal class GeoCodingV1Serializer: GeoCodingSerializer<GeoCodingResponseV1> {

    override fun serialize(
        src: GeoCodingResponseV1,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val jsonObject = JsonObject()

        // Both variants end up under the "request" key. The address string is written as a JSON string, and
        // coordinates go through the context.
        when(val request = src.request) {
            is GeoCodingResponseV1.Request.Address -> jsonObject.addProperty("request", request.address)
            is GeoCodingResponseV1.Request.Coordinates -> jsonObject.add("request", context.serialize(request.coordinates))
            null -> Unit
        }

        // Going through the context lets adapters registered for the results type apply.
        jsonObject.add("results", context.serialize(src.results))

        return jsonObject
    }
}
