/*
 * Declares the users service as an interface whose default method builds a ready-to-send users.get
 * call. The call carries its own parser, which unwraps RootResponseDto<List<UsersUserFullDto>>
 * through GsonHolder.gson. Optional arguments become request parameters only when they are
 * non-null.
 */
package com.vk.common.api.generated.users

import com.google.gson.reflect.TypeToken
import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.common.api.generated.ApiResponseParser
import com.vk.common.api.generated.GsonHolder
import com.vk.common.api.generated.InternalApiMethodCall
import com.vk.common.api.generated.RootResponseDto
import com.vk.core.util.JSONObjectGsonReader
import com.vk.dto.common.id.UserId

/**
 * Service users.
 */
interface UsersService {
    /**
     * Returns detailed information on users.
     *
     * @param userIds User IDs.
     * @param fields Profile fields to return.
     *
     * @return List of user objects.
     */
    fun usersGet(
        userIds: List<UserId>? = null,
        fields: List<UsersFieldsDto>? = null,
    ): ApiMethodCall<List<UsersUserFullDto>> {
        return InternalApiMethodCall<List<UsersUserFullDto>>("users.get", object :
                ApiResponseParser<List<UsersUserFullDto>> {
            override fun parseResponse(reader: JSONObjectGsonReader): List<UsersUserFullDto> {
                // The nested getParameterized call puts List<UsersUserFullDto> inside
                // RootResponseDto, so Gson reads each element as a user object rather than a
                // generic map.
                return GsonHolder.gson.fromJson<RootResponseDto<List<UsersUserFullDto>>>(reader,
                        TypeToken.getParameterized(RootResponseDto::class.java,
                        TypeToken.getParameterized(List::class.java, UsersUserFullDto::class.java).type).type).response
            }
        }).apply {
            // user_ids goes through the UserId overload: ids [1, 42] become "1,42", and a
            // non-positive id throws. A null list adds no parameter, but an empty list adds an
            // empty string.
            userIds?.let {
                    p -> addParam("user_ids", p)
            }
            // Fields are turned into their value strings, and the Iterable overload joins them.
            // Two fields therefore produce their two values separated by a comma.
            fields?.let { it
                    .map { p -> p.value }
            }?.let { p ->
                    addParam("fields", p)
            }
        }
    }

}
