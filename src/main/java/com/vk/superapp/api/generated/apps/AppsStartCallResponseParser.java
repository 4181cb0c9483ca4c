/*
 * Extracts the AppsStartCallResponseDto payload from a RootResponseDto envelope that Gson reads
 * from the given reader.
 */
package com.vk.superapp.api.generated.apps;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.apps.dto.AppsStartCallResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class AppsStartCallResponseParser implements ApiResponseParser {
    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        // The cast to AppsStartCallResponseDto checks the payload type at runtime. The method
        // still returns it as Object, which matches the ApiResponseParser signature.
        return (AppsStartCallResponseDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, AppsStartCallResponseDto.class).getType())).getResponse();
    }
}
