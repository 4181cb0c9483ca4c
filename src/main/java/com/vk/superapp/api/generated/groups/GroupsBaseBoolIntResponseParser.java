/*
 * Unwraps a BaseBoolIntDto payload from a RootResponseDto reply, using the same steps as
 * AppsBaseBoolIntResponseParser in the apps package.
 */
package com.vk.superapp.api.generated.groups;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.base.dto.BaseBoolIntDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class GroupsBaseBoolIntResponseParser implements ApiResponseParser {
    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        // The Gson instance is fetched from GsonHolder.getGson() on each call. The result is
        // returned as Object to fit the ApiResponseParser interface.
        return (BaseBoolIntDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, BaseBoolIntDto.class).getType())).getResponse();
    }
}
