/*
 * Parses the OK reply of a stats call. Gson reads it into the generic root wrapper, and the method
 * hands back only the wrapped response DTO.
 */
package com.vk.superapp.api.generated.stats;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.base.dto.BaseOkResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class StatsOkParser implements ApiResponseParser<BaseOkResponseDto> {
  @Override
  public final BaseOkResponseDto parseResponse(JSONObjectGsonReader reader) {
    // Without the parameterized wrapper type, Gson could not type the response field as the OK
    // DTO.
    RootResponseDto<BaseOkResponseDto> rootResponse = GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, BaseOkResponseDto.class).getType());
    BaseOkResponseDto response = rootResponse.getResponse();
    return response;
  }
}
