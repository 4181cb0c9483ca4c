package com.vk.api.generated.superApp.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * API object the superapp Gson registers a deserializer for; no code here reads its fields, so it
 * keeps the JSON it was read from as is.
 */
class SuperAppUniversalWidgetTypeInformerRowLeftDto(val json: JsonElement) {

    class Deserializer : JsonDeserializer<SuperAppUniversalWidgetTypeInformerRowLeftDto> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SuperAppUniversalWidgetTypeInformerRowLeftDto =
            SuperAppUniversalWidgetTypeInformerRowLeftDto(json)
    }
}
