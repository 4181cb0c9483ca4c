/*
 * Builds one flat JSON object from a ReachabilityMatrixRequest. It copies the serialized params
 * fields first and the extra fields second, dropping the "params" and "extra" wrappers.
 */
package com.vk.superapp.api.dto.geo.matrix.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixRequest

import java.lang.reflect.Type

internal class ReachabilityMatrixSerializer : JsonSerializer<ReachabilityMatrixRequest> {

    override fun serialize(
        src: ReachabilityMatrixRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {

        val result = JsonObject()

        // The params must serialize to a JSON object. Null or a primitive makes asJsonObject
        // throw.
        val paramsElement = context.serialize(src.params).asJsonObject
        val extraElement = context.serialize(src.extra)

        paramsElement.keySet().forEach { name ->
            result.add(name, paramsElement[name])
        }

        // Extra fields are merged only when present
        if (extraElement !is JsonNull) {
            // Because extra is copied last, a key present in both overwrites the params value:
            // {"x":1} with extra {"x":2} yields {"x":2}.
            val extraObject = extraElement.asJsonObject
            extraObject.asJsonObject.keySet().forEach { name ->
                result.add(name, extraObject[name])
            }
        }

        return result
    }
}
