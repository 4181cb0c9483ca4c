/*
 * Builds the JSON a ClientError is sent as: error_type, request_id only when it is non-blank, and
 * an error_data object that flattens the type-selected nested object beside an optional
 * error_description.
 */
package com.vk.superapp.js.bridge.serializers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.vk.superapp.js.bridge.Responses
import java.lang.reflect.Type

internal object VkClientErrorSerializer : JsonSerializer<Responses.ClientError> {
    /**
     * Plain Gson with no custom adapters, used only to turn errorData into a tree.
     */
    private val gson: Gson = GsonBuilder().create()
    override fun serialize(
        src: Responses.ClientError,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            addProperty("error_type", src.errorType)
            if (!src.requestId.isNullOrBlank()) {
                addProperty("request_id", src.requestId)
            }
            val errorData = src.errorData
            JsonObject().let { errDescr ->
                if (!errorData.errorDescription.isNullOrBlank()) {
                    errDescr.addProperty("error_description", errorData.errorDescription)
                }
                val errorDataJson = gson.toJsonTree(errorData).asJsonObject
                // The lowercased enum name picks the member, so REASON_UNSUPPORTED_PLATFORM looks
                // up reason_unsupported_platform; if that member is missing or is not an object,
                // error_data keeps only the description.
                val typeJson: JsonElement? = errorDataJson.get(errorData.type.name.lowercase())
                (typeJson as? JsonObject)?.asJsonObject
                    ?.entrySet()
                    ?.forEach { errDescr.add(it.key, it.value) }
                add("error_data", errDescr)
            }
        }
    }
}
