/*
 * Unwraps an EcosystemGetVerificationMethodsResponseDto from the RootResponseDto envelope that
 * Gson reads from a JSONObjectGsonReader.
 */
package com.vk.superapp.api.generated.ecosystem;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.ecosystem.dto.EcosystemGetVerificationMethodsResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class EcosystemGetVerificationMethodsResponseParser implements ApiResponseParser {
    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        // The Type passed to fromJson names both the wrapper and its payload class, so Gson
        // deserializes the response field directly into
        // EcosystemGetVerificationMethodsResponseDto. The cast only narrows the result of
        // getResponse().
        return (EcosystemGetVerificationMethodsResponseDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, EcosystemGetVerificationMethodsResponseDto.class).getType())).getResponse();
    }
}
