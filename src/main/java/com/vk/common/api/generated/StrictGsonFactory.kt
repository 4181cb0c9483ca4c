package com.vk.common.api.generated

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vk.api.generated.base.dto.BaseLinkProductCategoryDto
import com.vk.api.generated.groups.dto.GroupsGroupDonutDescriptionDto
import com.vk.dto.common.id.UserId

object StrictGsonFactory {
    fun create(): Gson {
        val gsonBuilder = GsonBuilder()
        
        // Register deserialization adapters from models
        gsonBuilder.registerTypeAdapter(BaseLinkProductCategoryDto.Deserializer(), BaseLinkProductCategoryDto::class.java)
        gsonBuilder.registerTypeAdapter(GroupsGroupDonutDescriptionDto.Deserializer(), GroupsGroupDonutDescriptionDto::class.java)
        
        // Register centralized serializers
        gsonBuilder.registerTypeAdapter(UserId.GsonSerializer(true), UserId::class.java)
        gsonBuilder.registerTypeAdapter(BooleanGsonSerializer(), Boolean::class.javaObjectType)
        // Nullable Kotlin Booleans map to java.lang.Boolean and non-null ones to primitive
        // boolean, so both types need the adapter.
        gsonBuilder.registerTypeAdapter(BooleanGsonSerializer(), Boolean::class.javaPrimitiveType!!)
        
        return gsonBuilder.create()
    }
}
