/*
 * Loads app scopes from auth.getAppScopes with the auth base defaults and parses each element of
 * response.items into VkAuthAppScope, keeping server order.
 */
package com.vk.superapp.api.internal.requests.auth;

import com.vk.superapp.api.dto.auth.VkAuthAppScope;
import com.vk.superapp.api.internal.BaseAuthRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AuthGetAppScopes extends BaseAuthRequest<List<? extends VkAuthAppScope>> {
    public AuthGetAppScopes() {
        super("auth.getAppScopes");
    }

    @Override
    public final List<? extends VkAuthAppScope> parse(JSONObject jSONObject) {
        List arrayList = new ArrayList();
        // A missing response object or items array, or a non-object item, throws JSONException.
        JSONArray jSONArray = jSONObject.getJSONObject("response").getJSONArray("items");
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            arrayList.add(VkAuthAppScope.Companion.parse(jSONArray.getJSONObject(i)));
        }
        return arrayList;
    }
}
