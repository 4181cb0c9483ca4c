/*
 * Sends apps.setDevicePermissions and returns true for any parsed response without reading the
 * JSON.
 */
package com.vk.superapp.api.internal;

import org.json.JSONObject;

public class WebApiBiRequest extends WebApiRequest {

    public WebApiBiRequest() {
        super("apps.setDevicePermissions");
    }

    @Override
    public final Boolean parse(JSONObject jSONObject) {
        return Boolean.TRUE;
    }
}
