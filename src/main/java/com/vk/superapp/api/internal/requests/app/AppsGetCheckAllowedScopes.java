/*
 * Asks apps.checkAllowedScopes which of the given scopes an app may use and returns a map from
 * scope name to its allowed flag. Parsing first collects pairs from the response array, then
 * copies them into an insertion-ordered map.
 */
package com.vk.superapp.api.internal.requests.app;

import com.vk.superapp.api.internal.WebApiRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppsGetCheckAllowedScopes extends WebApiRequest<Map<String, Boolean>> {

    public AppsGetCheckAllowedScopes(long appId, String scopes) {
        super("apps.checkAllowedScopes");
        param(appId, "app_id");
        param("scopes", scopes);
    }

    @Override
    public final Map<String, Boolean> parse(JSONObject jSONObject) throws org.json.JSONException {
        Map<String, Boolean> map;
        JSONArray optJSONArray = jSONObject.optJSONArray("response");
        // A missing or non-array response gives an empty map rather than an error.
        if (optJSONArray == null) {
            return MapsKt.emptyMap();
        }

        ArrayList<Pair<String, Boolean>> arrayList = new ArrayList<>(optJSONArray.length());
        int length = optJSONArray.length();
        for (int i = 0; i < length; i++) {
            // Elements that are not objects are skipped; an object lacking scope or allowed throws
            // JSONException.
            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            Pair<String, Boolean> pair = null;
            if (optJSONObject != null) {
                pair = new Pair<>(optJSONObject.getString("scope"), Boolean.valueOf(optJSONObject.getBoolean("allowed")));
            }
            if (pair != null) {
                arrayList.add(pair);
            }
        }

        // Capacity is sized from the pair count with a floor of 16, so three pairs still get a
        // capacity of 16.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        map = new LinkedHashMap<>(mapCapacity);
        Iterator<Pair<String, Boolean>> it = arrayList.iterator();
        while (it.hasNext()) {
            Pair<String, Boolean> pair2 = it.next();
            // A repeated scope keeps its first position, but the last allowed value wins.
            map.put(pair2.getFirst(), pair2.getSecond());
        }
        return map;
    }
}
