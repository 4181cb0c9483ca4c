/*
 * Reads an API reply as RootResponseDto<AuthCheckAccessResponseDto> through the Gson from
 * GsonHolder.getGson() and returns just the response payload.
 */
package com.vk.superapp.api.generated.auth;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.auth.dto.AuthCheckAccessResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class AuthCheckAccessResponseParser implements ApiResponseParser {
    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        // Without the parameterized Type, Gson would leave the generic payload untyped, and this
        // cast would then fail with ClassCastException.
        return (AuthCheckAccessResponseDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, AuthCheckAccessResponseDto.class).getType())).getResponse();
    }
}
