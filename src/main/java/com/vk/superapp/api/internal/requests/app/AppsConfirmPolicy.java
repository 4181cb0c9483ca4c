/*
 * Sends apps.confirmPolicy for one app id and reports true whenever a response is parsed, without
 * inspecting its contents.
 */
package com.vk.superapp.api.internal.requests.app;

import com.vk.superapp.api.internal.WebApiRequest;

import org.json.JSONObject;

public final class AppsConfirmPolicy extends WebApiRequest<Boolean> {
    public AppsConfirmPolicy(long appId) {
        super("apps.confirmPolicy");
        addParam(appId, "app_id");
    }

    @Override
    public final Boolean parse(JSONObject jSONObject) {
        return Boolean.TRUE;
    }
}
