// Stand-in for the app's address suggestions (DaData-style DaDataService), for runs and tests on
// this machine: answers POST suggestions/api/4_1/rs/suggest/address from the short address list in
// seed.json, by query and city.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Suggests addresses from the seed list: a blank query gives no suggestions, and an address must
 * contain every word of the query and, if the first location names a city, lie in that city. Each
 * suggestion carries only value, unrestrictedValue and coordinates, unlike DaData, whose
 * suggestions carry many more data fields.
 */
public final class Addresses implements Http.Handler {
    private final JsonArray addresses;

    Addresses(JsonObject seed) {
        addresses = seed.getAsJsonArray("addresses");
    }

    @Override
    public Object handle(Http.Req r) {
        if (!r.is("POST", "suggestions/api/4_1/rs/suggest/address")) throw new Http.Fail(404, "Not found");
        JsonObject b = r.json();
        String query = b.has("query") ? norm(b.get("query").getAsString()) : "";
        int count = b.has("count") ? Math.min(20, b.get("count").getAsInt()) : 10;
        String city = "";
        if (b.has("locations") && !b.getAsJsonArray("locations").isEmpty()) {
            JsonObject l = b.getAsJsonArray("locations").get(0).getAsJsonObject();
            if (l.has("city")) city = norm(l.get("city").getAsString());
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : addresses) {
            JsonObject a = e.getAsJsonObject();
            String value = a.get("value").getAsString();
            if (out.size() >= count || query.isBlank() || (!city.isEmpty() && !norm(a.get("city").getAsString()).equals(city)))
                continue;
            boolean all = true;
            for (String word : query.split("[^\\p{L}\\p{N}]+")) all &= norm(value).contains(word);
            if (!all) continue;
            JsonObject data = new JsonObject();
            data.add("geoLat", a.get("geoLat"));
            data.add("geoLon", a.get("geoLon"));
            JsonObject s = new JsonObject();
            s.addProperty("value", value);
            s.addProperty("unrestrictedValue", "Россия, " + value);
            s.add("data", data);
            out.add(s);
        }
        JsonObject answer = new JsonObject();
        answer.add("suggestions", out);
        return answer;
    }

    private static String norm(String s) {
        return s.toLowerCase(Locale.ROOT).replace('ё', 'е').trim();
    }
}
