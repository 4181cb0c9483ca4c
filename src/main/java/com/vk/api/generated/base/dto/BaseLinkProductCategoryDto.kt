package com.vk.api.generated.base.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Category of a product link. No field of it is read here, so it carries none; the Gson holders
 * register its [Deserializer].
 */
class BaseLinkProductCategoryDto {
    override fun equals(other: Any?): Boolean = other is BaseLinkProductCategoryDto

    override fun hashCode(): Int = BaseLinkProductCategoryDto::class.java.name.hashCode()

    /** Accepts any JSON form of the category (it holds nothing to read). */
    class Deserializer : JsonDeserializer<BaseLinkProductCategoryDto> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BaseLinkProductCategoryDto =
            BaseLinkProductCategoryDto()
    }
}
