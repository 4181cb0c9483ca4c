/*
 * Reads a storage API reply whose response is an array of stored value objects. Gson maps each
 * element to a value DTO inside the root wrapper, and the list is returned.
 */
package com.vk.superapp.api.generated.storage;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.storage.dto.StorageValueDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

import java.util.List;

public final class StorageValueListParser implements ApiResponseParser<List<? extends StorageValueDto>> {
  @Override
  public final List<StorageValueDto> parseResponse(JSONObjectGsonReader reader) {
    // The nested type, a list of value DTOs inside the wrapper, lets Gson build DTOs rather than
    // untyped maps for each element.
    RootResponseDto<List<StorageValueDto>> rootResponse = GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, TypeToken.getParameterized(List.class, StorageValueDto.class).getType()).getType());
    List<StorageValueDto> response = rootResponse.getResponse();
    return response;
  }
}
