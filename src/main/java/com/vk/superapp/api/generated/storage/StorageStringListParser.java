/*
 * Reads a storage API reply whose response is a JSON array of strings and returns that list. It
 * uses the shared Gson instance and the root wrapper.
 */
package com.vk.superapp.api.generated.storage;

import com.google.gson.reflect.TypeToken;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

import java.util.List;

public final class StorageStringListParser implements ApiResponseParser<List<? extends String>> {
  @Override
  public final List<String> parseResponse(JSONObjectGsonReader reader) {
    // The type is nested two levels deep, a list of strings inside the root wrapper, so that Gson
    // types each element as a string.
    RootResponseDto<List<String>> rootResponse = GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, TypeToken.getParameterized(List.class, String.class).getType()).getType());
    List<String> response = rootResponse.getResponse();
    return response;
  }
}
