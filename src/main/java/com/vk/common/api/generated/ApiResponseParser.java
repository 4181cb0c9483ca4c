/*
 * Turns a JSON response, read through the reader, into a result object.
 */
package com.vk.common.api.generated;

import com.vk.core.util.JSONObjectGsonReader;

public interface ApiResponseParser<T> {
    Object parseResponse(JSONObjectGsonReader reader);
}
