/*
 * Fetches one app's extended description for the Android platform through apps.get, with an
 * optional ref and an optional comma-separated list of requested fields. The first item of the
 * response is parsed into WebApiApplication.
 */
package com.vk.superapp.api.internal.requests.app;

import com.vk.superapp.api.dto.app.AppFields;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.internal.WebApiRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

public final class AppsGet extends WebApiRequest<WebApiApplication> {
    public AppsGet(long appId, String ref, List<? extends AppFields> fields) {
        super("apps.get");
        addParam(appId, "app_id");
        addParam(1, "extended");
        addParam("platform", "android");
        if (ref != null) {
            addParam("ref", ref);
        }
        if (fields != null) {
            // Field names are joined in list order, so two fields named a and b give
            // app_fields=a,b; an empty list sends an empty string.
            ArrayList<String> fieldNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fields, 10));
            Iterator<? extends AppFields> iterator = fields.iterator();
            while (iterator.hasNext()) {
                fieldNames.add(iterator.next().fieldName);
            }
            addParam("app_fields", String.join(",", fieldNames));
        }
    }

    @Override
    public final WebApiApplication parse(JSONObject jSONObject) throws org.json.JSONException {
        // Only the first item is read; an empty items array or a missing key throws JSONException.
        return WebApiApplication.CREATOR.parse(
                jSONObject.getJSONObject("response").getJSONArray("items").getJSONObject(0));
    }
}
