/*
 * Chooses a response parser by numeric id. Id 0 reads a groups-by-id reply with this package's
 * GsonHolder, and any other id reads an instant-auth notify-info reply with the superapp
 * GsonHolder. Both branches parse a root wrapper and return only its response field, typed as
 * Any?, so callers must cast it.
 */
package com.vk.common.api.generated.groups

import com.google.gson.reflect.TypeToken
import com.vk.api.generated.groups.dto.GroupsGetByIdObjectResponseDto
import com.vk.api.generated.restore.dto.RestoreGetInstantAuthByNotifyInfoResponseDto
import com.vk.common.api.generated.ApiResponseParser
import com.vk.common.api.generated.GsonHolder
import com.vk.common.api.generated.RootResponseDto
import com.vk.core.util.JSONObjectGsonReader
import com.vk.superapp.api.generated.GsonHolder as GeneratedGsonHolder
import com.vk.superapp.api.generated.RootResponseDto as GeneratedRootResponseDto

internal class GroupsServiceResponseParsers(private val parserId: Int) : ApiResponseParser<Any?> {
    override fun parseResponse(reader: JSONObjectGsonReader): Any? = when(parserId) {
        0 -> {
            // TypeToken.getParameterized builds RootResponseDto<GroupsGetByIdObjectResponseDto> at
            // runtime. A plain class literal would lose the generic argument, and Gson would then
            // not know the payload type.
            GsonHolder.gson.fromJson<RootResponseDto<GroupsGetByIdObjectResponseDto>>(reader,
                    TypeToken.getParameterized(RootResponseDto::class.java,
                    GroupsGetByIdObjectResponseDto::class.java).type).response
        }
        else -> {
            // This branch handles every id other than 0, including negative or unknown ids.
            GeneratedGsonHolder.gson.fromJson<GeneratedRootResponseDto<RestoreGetInstantAuthByNotifyInfoResponseDto>>(reader,
                    TypeToken.getParameterized(GeneratedRootResponseDto::class.java,
                    RestoreGetInstantAuthByNotifyInfoResponseDto::class.java).type).response
        }
    }
    }
