/*
 * Parses the survey data reply. The shared Gson instance reads the JSON into a root wrapper typed
 * for the survey data DTO, and only the inner response is returned.
 */
package com.vk.superapp.api.generated.survey;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.survey.dto.SurveyGetSurveyDataResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class SurveyDataParser implements ApiResponseParser<SurveyGetSurveyDataResponseDto> {
  @Override
  public final SurveyGetSurveyDataResponseDto parseResponse(JSONObjectGsonReader reader) {
    // The parameterized wrapper type tells Gson which DTO to build for the response field.
    RootResponseDto<SurveyGetSurveyDataResponseDto> rootResponse = GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, SurveyGetSurveyDataResponseDto.class).getType());
    SurveyGetSurveyDataResponseDto response = rootResponse.getResponse();
    return response;
  }
}
