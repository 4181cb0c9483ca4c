/*
 * Turns a JSON API reply into the personal discount DTO. The shared Gson instance reads the reply
 * into a root wrapper, and only the wrapper's inner response is returned. A helper converts a
 * status number to its name.
 */
package com.vk.superapp.api.generated.orders;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.orders.dto.OrdersPersonalDiscountDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class OrdersPersonalDiscountParser implements ApiResponseParser<OrdersPersonalDiscountDto> {
  // Maps a status ordinal (1-based) to its name; unknown values give "null".
  public static String stringValueOf(int i) {
    if (i == 1) {
      return "OK";
    }
    if (i == 2) {
      return "BAD_CONFIG";
    }
    if (i == 3) {
      return "AUTH_ERROR";
    }
    // Any number other than 1, 2 or 3, including zero and negatives, returns the text "null", not
    // a null reference.
    return "null";
  }

  @Override
  public OrdersPersonalDiscountDto parseResponse(JSONObjectGsonReader reader) {
    // The generic type is built here so that Gson fills the wrapper's response as the discount
    // DTO.
    RootResponseDto<OrdersPersonalDiscountDto> rootResponse = GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, OrdersPersonalDiscountDto.class).getType());
    OrdersPersonalDiscountDto response = rootResponse.getResponse();
    return response;
  }
}
