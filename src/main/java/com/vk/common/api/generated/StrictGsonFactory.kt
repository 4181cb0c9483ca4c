/*
 * Builds a Gson with the same model deserializers and Boolean adapter as GsonHolder.gson. The only
 * difference is that UserId.GsonSerializer gets true instead of false. GsonHolder.strictGson calls
 * create once and caches the result, while each direct call returns a new instance.
 */
package com.vk.common.api.generated

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vk.api.generated.base.dto.BaseLinkProductCategoryDto
import com.vk.api.generated.groups.dto.GroupsGroupDonutDescriptionDto
import com.vk.common.api.generated.GsonHolder.BooleanGsonSerializer
import com.vk.dto.common.id.UserId

object StrictGsonFactory {
    fun create(): Gson {
        val gsonBuilder = GsonBuilder()
        
        // Register deserialization adapters from models
        gsonBuilder.registerTypeAdapter(BaseLinkProductCategoryDto::class.java, BaseLinkProductCategoryDto.Deserializer())
        gsonBuilder.registerTypeAdapter(GroupsGroupDonutDescriptionDto::class.java, GroupsGroupDonutDescriptionDto.Deserializer())
        
        // Register centralized serializers
        gsonBuilder.registerTypeAdapter(UserId::class.java, UserId.GsonSerializer(true))
        // The Boolean adapter is the one from GsonHolder, so both instances encode booleans as 1
        // and 0.
        gsonBuilder.registerTypeAdapter(Boolean::class.javaObjectType, BooleanGsonSerializer())
        gsonBuilder.registerTypeAdapter(Boolean::class.javaPrimitiveType!!, BooleanGsonSerializer())
        
        return gsonBuilder.create()
    }
}
