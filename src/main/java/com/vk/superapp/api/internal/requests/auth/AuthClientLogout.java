/*
 * Logs a client out with auth.logout: it starts from the auth base, then clears requiresAuth and
 * isAnonymous, leaving allowNoAuth true, and returns true for any response.
 */
package com.vk.superapp.api.internal.requests.auth;

import com.vk.superapp.api.internal.BaseAuthRequest;

import org.json.JSONObject;

public final class AuthClientLogout extends BaseAuthRequest<Boolean> {

    public AuthClientLogout(int clientId) {
        super("auth.logout");
        param(clientId, "client_id");
        requiresAuth = false;
        isAnonymous = false;
    }

    @Override
    public final Boolean parse(JSONObject jSONObject) {
        return Boolean.TRUE;
    }
}
