/*
 * Turns a JSON object into GeoCodingResponseV1. The JSON shape of the "request" value picks the
 * Address or Coordinates variant, and a separate Gson instance parses the "results" array into
 * Results. Input that is not a JSON object makes asJsonObject throw.
 */
package com.vk.superapp.api.dto.geo.coder.serializers.versions.v1

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponseV1
import com.vk.superapp.api.dto.geo.coder.serializers.GeoCodingDeserializer

import java.lang.reflect.Type

internal class GeoCodingV1Deserializer: GeoCodingDeserializer<GeoCodingResponseV1> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GeoCodingResponseV1 {
        // Built anew on every call and used only for the results array.
        val gson = Gson()

        val jsonObject = json.asJsonObject

        // A string or number primitive becomes Address through its text, so 5 gives "5". An array
        // becomes Coordinates. An object, a JSON null or an absent key leaves request null.
        val request = jsonObject.get("request")?.let { element ->
            if (element is JsonPrimitive) {
                GeoCodingResponseV1.Request.Address(element.asString)
            } else if (element is JsonArray) {
                // Each element is read with asFloat, so [55.75, 37.6] yields two floats. An
                // element that cannot be read as a number throws.
                val coordinates = element.asJsonArray.mapTo(ArrayList()) { it.asFloat }
                GeoCodingResponseV1.Request.Coordinates(coordinates)
            } else null
        }

        // The plain Gson above ignores adapters registered elsewhere for Results. A missing
        // "results" key leaves results null.
        val results = jsonObject.get("results")?.let { element ->
            gson.fromJson(
                element.asJsonArray,
                Array<GeoCodingResponseV1.Results>::class.java
            )
        }

        return GeoCodingResponseV1(request, results)
    }
}
