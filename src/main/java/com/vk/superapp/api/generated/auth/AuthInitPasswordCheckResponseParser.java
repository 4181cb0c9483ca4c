/*
 * Parses a reply whose payload is an AuthInitPasswordCheckResponseDto. The envelope is
 * RootResponseDto with that class as its generic argument, and only the payload is returned.
 */
package com.vk.superapp.api.generated.auth;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.auth.dto.AuthInitPasswordCheckResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class AuthInitPasswordCheckResponseParser implements ApiResponseParser {
    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        // TypeToken.getParameterized builds RootResponseDto<AuthInitPasswordCheckResponseDto> at
        // runtime, and Gson needs that Type to build the payload field with the right class.
        return (AuthInitPasswordCheckResponseDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, AuthInitPasswordCheckResponseDto.class).getType())).getResponse();
    }
}
