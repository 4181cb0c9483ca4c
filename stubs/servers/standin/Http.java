// Stand-in for the app's backend, for runs and tests on this machine: the small HTTP plumbing
// (request parsing, JSON answers, errors) shared by the backend and the address-suggestion stand-ins.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Http {
    static final Gson GSON = new Gson();

    interface Handler {
        /** Returns a JsonElement, Boolean or Number (sent as JSON), a Raw, or null (empty 200). */
        Object handle(Req r);
    }

    /** An error answer: the body is what the app's ErrorResponse reads (error, message, statusCode). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    static final class Req {
        final String method, path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final byte[] body;
        final String contentType, authorization;
        final List<String> args = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            path = decode(p.startsWith("/") ? p.substring(1) : p);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = decode(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : decode(kv.substring(i + 1));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            body = ex.getRequestBody().readAllBytes();
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            authorization = ex.getRequestHeaders().getFirst("Authorization");
        }

        /** Matches method and path; "*" stands for one segment, which lands in args. */
        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            String[] have = path.split("/", -1), want = pattern.split("/", -1);
            if (have.length != want.length) return false;
            List<String> found = new ArrayList<>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*")) found.add(have[i]);
                else if (!want[i].equals(have[i])) return false;
            }
            args.clear();
            args.addAll(found);
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qInt(String name, int fallback) {
            try {
                return q(name) == null ? fallback : Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "Неверный параметр " + name);
            }
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            throw new Fail(400, "Ожидался JSON-объект");
        }

        Map<String, String> form() {
            Map<String, String> out = new LinkedHashMap<>();
            for (String kv : new String(body, UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) out.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
            return out;
        }

        /** The uploaded file: the first part of a multipart body, or the body itself. */
        Raw file() {
            int b = contentType.indexOf("boundary=");
            if (!contentType.startsWith("multipart/") || b < 0) {
                if (body.length == 0) throw new Fail(400, "Пустой файл");
                return new Raw(body, contentType.equals("null") ? "application/octet-stream" : contentType);
            }
            String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(body, ISO_8859_1);
            int start = all.indexOf(boundary), headEnd = all.indexOf("\r\n\r\n", start);
            int end = all.indexOf("\r\n" + boundary, headEnd + 4);
            if (start < 0 || headEnd < 0 || end < 0) throw new Fail(400, "Неверный multipart");
            String type = "application/octet-stream";
            for (String h : all.substring(start, headEnd).split("\r\n"))
                if (h.toLowerCase().startsWith("content-type:")) type = h.substring(13).trim();
            return new Raw(all.substring(headEnd + 4, end).getBytes(ISO_8859_1), type);
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, UTF_8);
        }
    }

    static HttpServer bind(int port) throws IOException {
        return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    }

    static void serve(HttpServer server, Handler handler) {
        server.createContext("/", ex -> {
            try {
                Object out;
                int code = 200;
                try {
                    out = handler.handle(new Req(ex));
                } catch (Fail f) {
                    code = f.code;
                    out = error(f.code, f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 500;
                    out = error(500, String.valueOf(e));
                }
                byte[] bytes = null;
                if (out instanceof Raw) {
                    ex.getResponseHeaders().set("Content-Type", ((Raw) out).type);
                    bytes = ((Raw) out).bytes;
                } else if (out != null) {
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    bytes = GSON.toJson(out).getBytes(UTF_8);
                }
                ex.sendResponseHeaders(code, bytes == null || bytes.length == 0 ? -1 : bytes.length);
                if (bytes != null && bytes.length > 0) try (OutputStream os = ex.getResponseBody()) {
                    os.write(bytes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code == 400 ? "Bad Request" : code == 401 ? "Unauthorized" : code == 403 ? "Forbidden"
                : code == 404 ? "Not Found" : code == 500 ? "Internal Server Error" : "Error");
        o.addProperty("message", message);
        o.addProperty("statusCode", code);
        return o;
    }

    private Http() {
    }
}
