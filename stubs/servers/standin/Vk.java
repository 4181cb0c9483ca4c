// Stand-in for the VK servers that the app's VK sign-in calls, for runs and tests on this machine.
// The app's VK SDK stand-in reaches it through the system property vk.api.host (set it to the
// printed URL). It serves:
//  - the VK ID web sign-in page: GET auth?uuid=&redirect_uri= shows the VK user (seed "vkUser"),
//    POST auth signs in: it issues a silent token for the uuid, registers it with the backend
//    stand-in (Backend.registerVkSilentToken) and redirects to redirect_uri?payload={token, uuid,
//    ttl, user}, the payload the app's VK part reads;
//  - VK API methods (GET/POST method/<name>) signed with the VK access token issued with the
//    silent token: users.get; any other method answers VK's "Unknown method passed" error.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Vk {
    private static final long SILENT_TOKEN_TTL = 600;

    private final JsonObject user;
    private final Map<String, JsonObject> accessTokens = new ConcurrentHashMap<>();

    Vk(JsonObject seed) {
        user = seed.has("vkUser") ? seed.getAsJsonObject("vkUser")
                : obj("id", 1000001, "first_name", "Иван", "last_name", "Петров", "phone", "+79990000001");
    }

    void serve(HttpServer server) {
        server.createContext("/", ex -> {
            try {
                Http.Req r = new Http.Req(ex);
                String location = null, type = "application/json; charset=utf-8";
                byte[] body = new byte[0];
                int code = 200;
                try {
                    if (r.is("GET", "auth")) {
                        type = "text/html; charset=utf-8";
                        body = page(r.q("uuid"), r.q("redirect_uri")).getBytes(UTF_8);
                    } else if (r.is("POST", "auth")) {
                        Map<String, String> form = r.form();
                        location = signIn(form.get("uuid"), form.get("redirect_uri"));
                        code = 302;
                    } else if (r.path.startsWith("method/")) {
                        Map<String, String> params = r.form();
                        r.query.forEach((k, v) -> params.putIfAbsent(k, v.get(0)));
                        body = Http.GSON.toJson(method(r.path.substring(7), params)).getBytes(UTF_8);
                    } else {
                        throw new Http.Fail(404, "Not found");
                    }
                } catch (Http.Fail f) {
                    code = f.code;
                    type = "application/json; charset=utf-8";
                    body = Http.GSON.toJson(Http.error(f.code, f.getMessage())).getBytes(UTF_8);
                }
                ex.getResponseHeaders().set("Content-Type", type);
                if (location != null) ex.getResponseHeaders().set("Location", location);
                ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
                if (body.length > 0) try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    private String page(String uuid, String redirectUri) {
        String name = user.get("first_name").getAsString() + " " + user.get("last_name").getAsString();
        return "<html><head><meta charset=\"utf-8\"><title>VK ID</title></head><body>"
                + "<h3>Вход через VK ID</h3><form method=\"post\" action=\"/auth\">"
                + "<input type=\"hidden\" name=\"uuid\" value=\"" + html(uuid) + "\">"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + html(redirectUri) + "\">"
                + "<button type=\"submit\">Продолжить как " + html(name) + "</button></form></body></html>";
    }

    /** Issues a silent token (and the VK access token the backend hands back) and returns the redirect. */
    private String signIn(String uuid, String redirectUri) {
        if (uuid == null || uuid.isEmpty() || redirectUri == null || redirectUri.isEmpty())
            throw new Http.Fail(400, "uuid and redirect_uri are required");
        String silentToken = UUID.randomUUID().toString(), accessToken = UUID.randomUUID().toString();
        long id = user.get("id").getAsLong();
        accessTokens.put(accessToken, user);
        Backend.registerVkSilentToken(silentToken, uuid, id, accessToken, user.get("first_name").getAsString(),
                user.get("last_name").getAsString());
        System.out.println("VK stand-in: silent token for uuid " + uuid + " issued");
        JsonObject payload = obj("type", "silent_token", "auth", 1, "token", silentToken, "uuid", uuid,
                "ttl", SILENT_TOKEN_TTL, "user", user);
        return redirectUri + (redirectUri.contains("?") ? "&" : "?") + "payload="
                + URLEncoder.encode(Http.GSON.toJson(payload), UTF_8);
    }

    private JsonObject method(String name, Map<String, String> params) {
        JsonObject me = accessTokens.get(String.valueOf(params.get("access_token")));
        if (me == null) return vkError(5, "User authorization failed: invalid access_token.");
        if (name.equals("users.get")) {
            JsonArray users = new JsonArray();
            users.add(obj("id", me.get("id"), "first_name", me.get("first_name"), "last_name", me.get("last_name")));
            JsonObject answer = new JsonObject();
            answer.add("response", users);
            return answer;
        }
        return vkError(3, "Unknown method passed");
    }

    private static JsonObject vkError(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.add("error", obj("error_code", code, "error_msg", message));
        return answer;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Http.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
