/*
 * Deserializes a reply into RootResponseDto parameterized with
 * AppsIsNotificationsAllowedResponseDto, then returns that inner response object and drops the
 * wrapper.
 */
package com.vk.superapp.api.generated.apps;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.apps.dto.AppsIsNotificationsAllowedResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class AppsIsNotificationsAllowedResponseParser implements ApiResponseParser {
    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        // TypeToken.getParameterized is needed because the class literal alone loses the generic
        // argument to erasure. A null response passes the cast and is returned as null.
        return (AppsIsNotificationsAllowedResponseDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, AppsIsNotificationsAllowedResponseDto.class).getType())).getResponse();
    }
}
