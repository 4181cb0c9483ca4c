/*
 * Turns a stats-events API reply into its payload: Gson reads the JSON as a RootResponseDto of
 * StatEventsBaseResponseDto, and the parser returns only the inner response.
 */
package com.vk.superapp.api.generated.statEvents

import com.google.gson.reflect.TypeToken
import com.vk.api.generated.statEvents.dto.StatEventsBaseResponseDto
import com.vk.common.api.generated.ApiResponseParser
import com.vk.core.util.JSONObjectGsonReader
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.RootResponseDto

public class StatEventsResponseParser1 : ApiResponseParser<Any> {
  public override fun parseResponse(reader: JSONObjectGsonReader): Any? {
    // The parameterized token keeps the generic argument, so Gson builds the inner DTO and not a
    // map.
    val type =
        TypeToken.getParameterized(RootResponseDto::class.java,
        StatEventsBaseResponseDto::class.java).type
    val dto = GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(reader, type)
    return dto.response
  }
}
