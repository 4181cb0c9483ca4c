/*
 * Base for API calls whose only useful result is completion: parse ignores the response body and
 * returns true.
 */
package com.vk.superapp.api.internal;

import org.json.JSONObject;

public class WebBoolApiRequest extends WebApiRequest {
    @Override
    public final Boolean parse(JSONObject jSONObject) {
        return Boolean.TRUE;
    }

    protected WebBoolApiRequest() {
        super(null);
    }

    protected WebBoolApiRequest(String method) {
        super(method);
    }
}
