/*
 * Describes one API request and the parser for its response.
 */
package com.vk.common.api.generated;

import java.util.HashMap;

public interface ApiMethodCall<T> {
    String getApiVersion();

    String getMethodName();

    HashMap getParamsMap();

    ApiResponseParser<T> getParser();
}
