/*
 * Chooses how to parse a users reply by numeric id. Id 0 yields a list of full user objects
 * through this package's GsonHolder. Any other id yields a boxed Int through the superapp
 * GsonHolder. Each branch unwraps the root response field, and the caller must cast the Any?
 * result.
 */
package com.vk.common.api.generated.users

import com.google.gson.reflect.TypeToken
import com.vk.api.generated.users.dto.UsersUserFullDto
import com.vk.common.api.generated.ApiResponseParser
import com.vk.common.api.generated.GsonHolder
import com.vk.common.api.generated.RootResponseDto
import com.vk.core.util.JSONObjectGsonReader
import com.vk.superapp.api.generated.GsonHolder as GeneratedGsonHolder
import com.vk.superapp.api.generated.RootResponseDto as GeneratedRootResponseDto

internal class UsersServiceResponseParsers(private val parserId: Int) : ApiResponseParser<Any?> {
    override fun parseResponse(reader: JSONObjectGsonReader): Any? = when(parserId) {
        0 -> {
            GsonHolder.gson.fromJson<RootResponseDto<List<UsersUserFullDto>>>(reader,
                    TypeToken.getParameterized(RootResponseDto::class.java,
                    TypeToken.getParameterized(List::class.java, UsersUserFullDto::class.java).type).type).response
        }
        else -> {
            // Int::class.javaObjectType gives java.lang.Integer, because a generic type argument
            // cannot be a primitive type.
            GeneratedGsonHolder.gson.fromJson<GeneratedRootResponseDto<Int>>(reader,
                    TypeToken.getParameterized(GeneratedRootResponseDto::class.java,
                    Int::class.javaObjectType).type).response
        }
    }
}
