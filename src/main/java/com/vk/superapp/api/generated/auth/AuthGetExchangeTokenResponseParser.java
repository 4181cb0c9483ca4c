/*
 * Turns a JSON reply into an AuthGetExchangeTokenResponseDto by deserializing the RootResponseDto
 * envelope and returning its response field.
 */
package com.vk.superapp.api.generated.auth;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.auth.dto.AuthGetExchangeTokenResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class AuthGetExchangeTokenResponseParser implements ApiResponseParser {
    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        // Parsing and unwrapping happen in one expression with no try/catch, so any Gson exception
        // reaches the caller unchanged. A null payload comes back as null.
        return (AuthGetExchangeTokenResponseDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, AuthGetExchangeTokenResponseDto.class).getType())).getResponse();
    }
}
