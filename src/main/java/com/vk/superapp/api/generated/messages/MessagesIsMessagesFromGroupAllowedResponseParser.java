/*
 * Returns the MessagesIsMessagesFromGroupAllowedResponseDto payload of an API reply by
 * deserializing the RootResponseDto envelope with Gson and discarding the wrapper.
 */
package com.vk.superapp.api.generated.messages;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.messages.dto.MessagesIsMessagesFromGroupAllowedResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class MessagesIsMessagesFromGroupAllowedResponseParser implements ApiResponseParser {
    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        // The runtime Type RootResponseDto<MessagesIsMessagesFromGroupAllowedResponseDto> lets
        // Gson give the erased payload field its class. A null payload passes the cast and is
        // returned as null.
        return (MessagesIsMessagesFromGroupAllowedResponseDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, MessagesIsMessagesFromGroupAllowedResponseDto.class).getType())).getResponse();
    }
}
