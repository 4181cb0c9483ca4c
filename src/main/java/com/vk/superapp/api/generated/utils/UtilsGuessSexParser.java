/*
 * Parses the reply of a sex-guessing utility call. The shared Gson instance reads the JSON into a
 * root wrapper typed for that response DTO, and the inner response is returned.
 */
package com.vk.superapp.api.generated.utils;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.utils.dto.UtilsGuessUserSexResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class UtilsGuessSexParser implements ApiResponseParser<UtilsGuessUserSexResponseDto> {
  @Override
  public final UtilsGuessUserSexResponseDto parseResponse(JSONObjectGsonReader reader) {
    // The parameterized type lets Gson fill the wrapper's response field with the guess response
    // DTO.
    RootResponseDto<UtilsGuessUserSexResponseDto> rootResponse = GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, UtilsGuessUserSexResponseDto.class).getType());
    UtilsGuessUserSexResponseDto response = rootResponse.getResponse();
    return response;
  }
}
