/*
 * Holds two independent helpers. stringValueOf names an integer status code, and parseResponse
 * unwraps a BaseOkResponseDto from a RootResponseDto reply read with Gson.
 */
package com.vk.superapp.api.generated.messages;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.base.dto.BaseOkResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class MessagesBaseOkResponseParser implements ApiResponseParser {
    // Maps a status code to its name; unknown codes give "null".
    public static String stringValueOf(int value) {
        if (value == 1) {
            return "OK";
        }
        if (value == 2) {
            return "BAD_CONFIG";
        }
        // This is the four-letter string, not a null reference, so callers can print or compare
        // the result without a null check; for example, 3 gives "null".
        return "null";
    }

    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        return (BaseOkResponseDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, BaseOkResponseDto.class).getType())).getResponse();
    }
}
