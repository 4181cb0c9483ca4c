/*
 * Unwraps an API reply whose payload is a BaseBoolIntDto: Gson reads it as a RootResponseDto, and
 * only the inner response is returned.
 */
package com.vk.superapp.api.generated.apps;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.base.dto.BaseBoolIntDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class AppsBaseBoolIntResponseParser implements ApiResponseParser {
    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        // The parameterized Type keeps the generic argument, so the payload field is built as a
        // BaseBoolIntDto rather than an untyped map.
        return (BaseBoolIntDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, BaseBoolIntDto.class).getType())).getResponse();
    }
}
