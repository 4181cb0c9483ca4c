/*
 * Converts a JSON response object into a typed result of T.
 */
package com.vk.superapp.api.internal.extensions;

import org.json.JSONObject;

public interface ResponseParser<T> {
    T parse(JSONObject jSONObject);
}
