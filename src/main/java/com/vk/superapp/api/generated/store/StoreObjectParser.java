/*
 * Converts between a skip behaviour numbered 1 to 3 and its names, and parses an API reply whose
 * response is returned as an untyped object. For 1 to 3, name and valueOf are inverses, and
 * stringValueOf is a lenient form of name.
 */
package com.vk.superapp.api.generated.store;

import com.google.gson.reflect.TypeToken;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class StoreObjectParser implements ApiResponseParser<Object> {
  // Maps a skip behaviour ordinal (1-based) to its name.
  public static String name(int i) {
    if (i == 1) {
      return "LOGOUT";
    }
    if (i == 2) {
      return "UNLINK";
    }
    if (i != 3) {
      // Any number outside 1 to 3 ends here; throwing null raises a NullPointerException.
      throw null;
    }
    return "NOTHING";
  }

  public static String stringValueOf(int i) {
    if (i == 1) {
      return "LOGOUT";
    }
    if (i == 2) {
      return "UNLINK";
    }
    if (i == 3) {
      return "NOTHING";
    }
    // Unlike name, an out-of-range number returns the text "null" instead of throwing.
    return "null";
  }

  // Maps a skip behaviour name back to its ordinal (1-based).
  public static int valueOf(String s) {
    if (s == null) {
      throw new NullPointerException("Name is null");
    }
    if (s.equals("LOGOUT")) {
      return 1;
    }
    if (s.equals("UNLINK")) {
      return 2;
    }
    // Matching is exact and case-sensitive, so "logout" fails. The message joins the full enum
    // path with the rejected text.
    if (!s.equals("NOTHING")) {
      throw new IllegalArgumentException("No enum constant com.vk.auth.validation.internal.PhoneValidationContract.SkipBehaviour."
          .concat(s));
    }
    return 3;
  }

  @Override
  public Object parseResponse(JSONObjectGsonReader reader) {
    // With Object as the content type, Gson builds maps, lists, strings, numbers or booleans for
    // the response.
    RootResponseDto<Object> rootResponse = GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, Object.class).getType());
    Object response = rootResponse.getResponse();
    return response;
  }
}
