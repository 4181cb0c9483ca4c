/*
 * Holds two Gson instances for API models, both built lazily on first access and reused
 * afterwards. The strict one comes from StrictGsonFactory. The default one is set up here with the
 * model deserializers, a UserId serializer and a shared Boolean adapter.
 */
package com.vk.common.api.generated

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vk.api.generated.base.dto.BaseLinkProductCategoryDto
import com.vk.api.generated.groups.dto.GroupsGroupDonutDescriptionDto
import com.vk.dto.common.id.UserId
import java.lang.reflect.Type

/**
 * Generated Gson
 *
 */
object GsonHolder {

    val strictGson by lazy {
        StrictGsonFactory.create()
    }

    val gson: Gson by lazy {
        val gsonBuilder = GsonBuilder()
        
        // Register deserialization adapters from models
        gsonBuilder.registerTypeAdapter(BaseLinkProductCategoryDto::class.java, BaseLinkProductCategoryDto.Deserializer())
        gsonBuilder.registerTypeAdapter(GroupsGroupDonutDescriptionDto::class.java, GroupsGroupDonutDescriptionDto.Deserializer())
        
        // Register centralized serializers
        gsonBuilder.registerTypeAdapter(UserId::class.java, UserId.GsonSerializer(false))
        // Registering the adapter for both the boxed and the primitive Boolean type makes it apply
        // to fields declared as Boolean? and as Boolean alike.
        gsonBuilder.registerTypeAdapter(Boolean::class.javaObjectType, BooleanGsonSerializer())
        gsonBuilder.registerTypeAdapter(Boolean::class.javaPrimitiveType!!, BooleanGsonSerializer())
        
        gsonBuilder.create()
    }

    class BooleanGsonSerializer :
        com.google.gson.JsonDeserializer<Boolean>,
        com.google.gson.JsonSerializer<Boolean> {

        override fun deserialize(
            json: com.google.gson.JsonElement,
            typeOfT: Type,
            context: com.google.gson.JsonDeserializationContext,
        ): Boolean? {
            // Only JSON primitives are accepted. Objects, arrays and JSON null are not
            // JsonPrimitive, so they end up as null.
            val rawValue = (json as? com.google.gson.JsonPrimitive)?.asString

            if (rawValue == null) {
                return null
            } else {
                // The text "1" or "true" gives true. Any other primitive text, for example "0",
                // "false" or "yes", gives false.
                return rawValue == "1" || rawValue == "true"
            }
        }

        override fun serialize(
            src: Boolean?,
            typeOfSrc: Type,
            context: com.google.gson.JsonSerializationContext,
        ): com.google.gson.JsonElement {
            // Writes numbers instead of JSON booleans: true becomes 1, and false and null both
            // become 0. The number 1 reads back as "1", so the deserializer returns true again.
            return com.google.gson.JsonPrimitive(if (src == true) 1 else 0)
        }
    }
}
