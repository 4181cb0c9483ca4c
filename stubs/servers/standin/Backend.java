// Stand-in for the app's backend, for runs and tests on this machine: every endpoint that the app's
// ApiService, MainService and communication repository declare, doing the work in memory.
// JSON field names follow the app's data classes (ru.brisarex.dbz.data.**). Sign-in codes are
// written to stdout ("code for +7...: 1234"). Purchases are never paid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the app's REST calls from memory. The constructor loads categories, tasks and seeded
 * workers from seed.json, giving the workers generated plain-colour pictures and their reviews.
 * handle is synchronized, so requests run one at a time; it checks each method and path in turn,
 * open endpoints first and then those that need a Bearer token from a sign-in. Orders move from
 * DRAFT through NEW and IN_PROGRESS to COMPLETED or CANCELLED. Publishing makes up to three
 * responses from non-blacklisted seeded workers of the order's category, priced at 0.9, 1.0 and
 * 1.15 of the price and rounded to 50, so a price of 2000 gives 1800, 2000 and 2300. Nothing is
 * persisted, so a restart begins again from the seed.
 */
public final class Backend implements Http.Handler {

    private static final Map<String, JsonObject> VK_TOKENS = new ConcurrentHashMap<>();

    /**
     * Hook for the VK stand-in: registers a silent token it issued. The exchange endpoints
     * ({customer|worker}/auth/vk) accept each registered token once (with the same uuid, if given).
     * The same can be done over HTTP: POST /__standin/vk/silent-tokens with these fields as JSON.
     */
    public static void registerVkSilentToken(String silentToken, String uuid, long vkUserId, String vkAccessToken,
                                             String firstName, String lastName) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", uuid);
        o.addProperty("vkUserId", vkUserId);
        o.addProperty("vkAccessToken", vkAccessToken);
        o.addProperty("firstname", firstName);
        o.addProperty("lastname", lastName);
        VK_TOKENS.put(silentToken, o);
    }

    private final String base;
    private final JsonObject seed;
    private final Random random = new SecureRandom();
    private int seq = 1000;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> roles = new HashMap<>();        // user id -> customer|worker
    private final Map<String, String> accounts = new HashMap<>();     // role:phone or role:vk:id -> user id
    private final Map<String, String> codes = new HashMap<>();        // role:phone -> code
    private final Map<String, String> tokens = new HashMap<>();       // token -> user id
    private final Map<String, List<JsonObject>> reviews = new HashMap<>();
    private final Map<String, Set<String>> blacklist = new HashMap<>();
    private final Map<String, List<JsonObject>> notifications = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, String> ownerOf = new HashMap<>(), workerOf = new HashMap<>();
    private final Map<String, List<JsonObject>> responds = new HashMap<>();
    private final Map<String, List<JsonObject>> orderImages = new HashMap<>();
    private final Map<String, Http.Raw> blobs = new HashMap<>();
    private final Map<String, JsonObject> purchases = new HashMap<>();
    private final Map<String, JsonObject> tasks = new HashMap<>();
    private final Map<String, JsonObject> subcategories = new HashMap<>();
    private final Map<String, JsonObject> categoryOf = new HashMap<>(); // subcategory id -> category (short)
    private final List<JsonObject> complaints = new ArrayList<>();

    Backend(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject(), shortCat = pick(cat, "id", "name", "icon");
            for (JsonElement s : cat.getAsJsonArray("subcategories")) {
                JsonObject sub = s.getAsJsonObject(), shortSub = pick(sub, "id", "name", "icon", "minPrice");
                subcategories.put(str(sub, "id"), sub);
                categoryOf.put(str(sub, "id"), shortCat);
                for (JsonElement w : sub.getAsJsonArray("works")) {
                    JsonObject task = w.getAsJsonObject();
                    task.addProperty("subCategoryId", str(sub, "id"));
                    task.add("subcategory", shortSub);
                    JsonArray groups = task.has("questions") ? task.getAsJsonArray("questions") : new JsonArray();
                    task.addProperty("questionsCount", groups.size());
                    for (JsonElement g : groups)
                        for (JsonElement a : g.getAsJsonObject().getAsJsonArray("answers"))
                            a.getAsJsonObject().add("groupId", g.getAsJsonObject().get("id"));
                    tasks.put(str(task, "id"), task.deepCopy());
                    task.remove("questions"); // lists carry questionsCount only; works/{id} has the questions
                }
            }
        }
        int colour = 0;
        for (JsonElement w : seed.getAsJsonArray("workers")) {
            JsonObject s = w.getAsJsonObject();
            JsonObject u = pick(s, "id", "firstname", "lastname", "phone", "rating", "isCertified",
                    "isPassportConfirmed", "isVaccinated", "description");
            u.add("city", city(str(s, "city")));
            JsonArray categories = new JsonArray(); // the worker's categories with their subcategories' prices
            for (JsonElement c : seed.getAsJsonArray("categories"))
                if (s.getAsJsonArray("categories").contains(c.getAsJsonObject().get("id"))) categories.add(c.deepCopy());
            u.add("categories", categories);
            u.addProperty("createdAt", now());
            u.addProperty("avatarUrl", picture(colour++));
            JsonArray images = new JsonArray();
            for (int i = 0; i < 2; i++) {
                String url = picture(colour++);
                images.add(obj("id", url.substring(url.lastIndexOf('/') + 1), "url", url, "description", "Работа " + (i + 1)));
            }
            u.add("images", images);
            u.addProperty("imagesCount", images.size());
            addUser(u, "worker", str(s, "phone"));
            for (JsonElement r : s.getAsJsonArray("reviews")) {
                JsonObject rs = r.getAsJsonObject();
                reviews.get(str(u, "id")).add(obj("id", next("review-"), "owner", obj("id", next("seed-customer-"),
                        "firstname", str(rs, "author")), "createdAt", now(), "text", str(rs, "text"), "grade", rs.get("grade")));
            }
        }
    }

    @Override
    public synchronized Object handle(Http.Req r) {
        // Open to everyone
        if (r.is("GET", "images/*")) return found(blobs.get(r.arg(0)));
        if (r.is("GET", "payments/*"))
            return new Http.Raw("<html><body>Оплата на стенде недоступна: покупка остаётся неоплаченной.</body></html>"
                    .getBytes(UTF_8), "text/html; charset=utf-8");
        if (r.is("POST", "__standin/vk/silent-tokens")) {
            JsonObject b = r.json();
            registerVkSilentToken(str(b, "silentToken"), str(b, "uuid"), b.get("vkUserId").getAsLong(),
                    str(b, "vkAccessToken"), str(b, "firstname"), str(b, "lastname"));
            return true;
        }
        if (r.is("GET", "__standin/push-tokens/*")) return found(pushTokens.get(r.arg(0))); // a user's push token, for tests
        if (r.is("POST", "*/auth/code")) return sendCode(role(r.arg(0)), r.form());
        if (r.is("POST", "*/auth/token")) return signIn(role(r.arg(0)), r.form());
        if (r.is("POST", "*/auth/vk")) return vkSignIn(role(r.arg(0)), r.form());
        if (r.is("GET", "cities")) return seed.get("cities");
        if (r.is("GET", "*/categories")) {
            if (role(r.arg(0)).equals("worker")) return seed.get("categories");
            JsonArray out = new JsonArray(); // a customer's catalogue: the sub-categories come per category
            for (JsonElement c : seed.getAsJsonArray("categories")) out.add(pick(c.getAsJsonObject(), "id", "name", "icon"));
            return out;
        }
        if (r.is("GET", "categories/*/subcategories")) {
            JsonArray out = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("categories"))
                if (str(c.getAsJsonObject(), "id").equals(r.arg(0))) out = c.getAsJsonObject().getAsJsonArray("subcategories");
            return found(out.isEmpty() ? null : out);
        }
        if (r.is("GET", "works/search")) return search(String.valueOf(r.q("query")));
        if (r.is("GET", "works/*")) return found(tasks.get(r.arg(0)));

        // Signed in only
        String auth = r.authorization == null ? "" : r.authorization.replaceFirst("^Bearer ", "");
        String me = tokens.get(auth);
        if (me == null) throw new Http.Fail(401, "Authorization token required");
        JsonObject u = users.get(me);

        if (r.is("GET", "profile")) return u;
        if (r.is("PATCH", "profile")) {
            JsonObject b = r.json();
            if (!str(b, "email").isEmpty() && !str(b, "email").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw new Http.Fail(400, "Неверный e-mail");
            for (String k : List.of("firstname", "lastname", "email", "description"))
                if (b.has(k) && !b.get(k).isJsonNull()) u.addProperty(k, b.get(k).getAsString().trim());
            return u;
        }
        if (r.is("POST", "profile/avatar")) {
            u.addProperty("avatarUrl", store(r.file()));
            return u;
        }
        if (r.is("DELETE", "profile/avatar")) {
            u.remove("avatarUrl");
            return u;
        }
        if (r.is("GET", "profile/images")) return first(list(u.getAsJsonArray("images")), r.qInt("limit", 100));
        if (r.is("DELETE", "profile/images/*")) {
            JsonArray images = u.getAsJsonArray("images");
            if (images == null || !images.remove(byId(list(images), r.arg(0)))) throw notFound();
            u.addProperty("imagesCount", images.size());
            return u;
        }
        if (r.is("PUT", "profile/city/*")) {
            u.add("city", found(city(r.arg(0))));
            return u;
        }
        if (r.is("DELETE", "profile")) {
            users.remove(me);
            tokens.values().removeIf(me::equals);
            accounts.values().removeIf(me::equals);
            return null;
        }
        if (r.is("PUT", "profile/discount")) {
            u.add("discountForCustomers", r.json().get("value"));
            return true;
        }
        if (r.is("GET", "users/*")) return found(users.get(r.arg(0)));
        if (r.is("GET", "users/*/reviews")) return found(reviews.get(r.arg(0)));
        if (r.is("GET", "users/*/images"))
            return first(list(found(users.get(r.arg(0))).getAsJsonArray("images")), r.qInt("limit", 100));

        // Blacklist: {role}/blacklist/{other role, plural when listing}
        if (r.is("POST", "*/blacklist/*")) {
            blacklist.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(str(found(users.get(str(r.json(), "id"))), "id"));
            return true;
        }
        if (r.is("DELETE", "*/blacklist/*"))
            return blacklist.getOrDefault(me, new HashSet<>()).remove(str(r.json(), "id")) || failNotFound();
        if (r.is("GET", "*/blacklist/*")) {
            JsonArray out = new JsonArray();
            for (String id : blacklist.getOrDefault(me, Set.of())) {
                JsonObject b = users.get(id);
                if (b != null) out.add(obj("id", id, "firstname", str(b, "firstname"), "lastname", str(b, "lastname"),
                        "avatarUrl", str(b, "avatarUrl")));
            }
            return out;
        }

        // Complaints
        if (r.is("GET", "*/complaints/types")) {
            role(r.arg(0));
            return found(seed.getAsJsonObject("complaintTypes").get(String.valueOf(r.q("type"))));
        }
        if (r.is("POST", "complaints/*")) {
            JsonObject b = r.json();
            String kind = r.arg(0), target = str(b, kind + "Id");
            if (!kind.matches("order|worker|customer")) throw notFound();
            found(kind.equals("order") ? orders.get(target) : users.get(target));
            b.addProperty("from", me);
            complaints.add(b);
            System.out.println("[standin] complaint about " + kind + " " + target + ": " + b);
            return true;
        }

        // Notifications
        List<JsonObject> inbox = notifications.computeIfAbsent(me, k -> new ArrayList<>());
        if (r.is("GET", "notifications")) return page(inbox, r.q("cursor"), r.qInt("limit", 20));
        if (r.is("POST", "notifications/read-all")) {
            inbox.forEach(n -> n.addProperty("read", true));
            return true;
        }
        if (r.is("GET", "notifications/unread-count"))
            return (int) inbox.stream().filter(n -> !n.get("read").getAsBoolean()).count();
        if (r.is("PUT", "notifications/token")) {
            pushTokens.put(me, str(r.json(), "token"));
            return true;
        }

        // Tariffs and payments: nothing is ever paid
        if (r.is("GET", "tariffs")) return seed.get("tariffs");
        if (r.is("GET", "tariffs/current")) return null; // no tariff: empty body
        if (r.is("POST", "tariffs/purchase")) {
            String tariff = str(r.json(), "tariff_id");
            found(byId(list(seed.getAsJsonArray("tariffs")), tariff));
            return purchase();
        }
        if (r.is("GET", "tariffs/purchase/*")) return obj("status", str(found(purchases.get(r.arg(0))), "status"));
        if (r.is("POST", "tariffs/*/deactivate")) return found(byId(list(seed.getAsJsonArray("tariffs")), r.arg(0))) != null;
        if (r.is("GET", "payment-methods")) return new JsonArray();
        if (r.is("POST", "payment-methods")) {
            JsonObject p = purchase();
            return obj("token", p.get("token"), "payment_url", p.get("payment_url"), "return_url", p.get("return_url"));
        }
        if (r.is("DELETE", "payment-methods/*")) throw notFound();

        // Orders
        if (r.is("GET", "*/orders") || r.is("GET", "*/orders/history")) {
            boolean history = r.path.endsWith("/history"), customer = role(r.arg(0)).equals("customer");
            Set<String> states = new LinkedHashSet<>();
            if (history) {
                for (String s : r.query.getOrDefault("statuses", List.of())) states.addAll(List.of(s.split(",")));
            } else if ("active".equalsIgnoreCase(r.q("status")) || r.q("status") == null) {
                states.addAll(List.of("DRAFT", "NEW", "IN_PROGRESS", "BLOCKED"));
            } else states.add(r.q("status").toUpperCase(Locale.ROOT));
            List<JsonObject> out = new ArrayList<>();
            for (String id : orders.keySet()) {
                boolean mine = customer ? me.equals(ownerOf.get(id))
                        : me.equals(workerOf.get(id)) || (!history && respondOf(id, me) != null);
                if (mine && states.contains(str(orders.get(id), "state"))) out.add(0, orderJson(id));
            }
            return page(out, r.q("cursor"), r.qInt("limit", 10));
        }
        if (r.is("GET", "*/orders/*/images")) {
            visibleOrder(r.arg(1), me);
            return orderImages.getOrDefault(r.arg(1), List.of());
        }
        if (r.is("GET", "customer/orders/*")) return orderJson(visibleOrder(r.arg(0), me));
        if (r.is("PUT", "customer/orders/*/draft") || r.is("PUT", "customer/orders/*")) {
            String id = r.arg(0);
            if (!orders.containsKey(id)) id = newDraft(id, me);
            return merge(ownOrder(id, me), r.json());
        }
        if (!r.path.startsWith("customer/orders/")) throw notFound();
        String id = r.path.split("/", -1)[2];
        if (r.is("POST", "customer/orders/*/images")) {
            ownOrder(id, me);
            String url = store(r.file());
            JsonObject image = obj("id", url.substring(url.lastIndexOf('/') + 1), "url", url);
            orderImages.computeIfAbsent(id, k -> new ArrayList<>()).add(image);
            return image;
        }
        if (r.is("DELETE", "customer/orders/*/images/*")) {
            ownOrder(id, me);
            return orderImages.getOrDefault(id, new ArrayList<>()).removeIf(i -> str(i, "id").equals(r.arg(1))) || failNotFound();
        }
        if (r.is("DELETE", "customer/orders/*")) {
            ownOrder(id, me);
            orders.remove(id);
            return null;
        }
        if (r.is("POST", "customer/orders/*/publish")) return publish(ownOrder(id, me), me);
        if (r.is("GET", "customer/orders/*/cancellation-reasons")) {
            ownOrder(id, me);
            return seed.get("cancellationReasons");
        }
        if (r.is("POST", "customer/orders/*/cancel")) {
            JsonObject o = ownOrder(id, me), reason = r.json().getAsJsonObject("reason");
            needState(o, "DRAFT", "NEW", "IN_PROGRESS");
            int type = reason == null ? -1 : reason.get("type").getAsInt();
            if (seed.getAsJsonArray("cancellationReasons").asList().stream()
                    .noneMatch(x -> x.getAsJsonObject().get("type").getAsInt() == type))
                throw new Http.Fail(400, "Неизвестная причина отмены");
            o.addProperty("state", "CANCELLED");
            o.add("cancellationReason", reason);
            return null;
        }
        if (r.is("GET", "customer/orders/*/responses")) {
            ownOrder(id, me);
            boolean rejected = "REJECTED".equalsIgnoreCase(r.q("status"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : responds.getOrDefault(id, List.of())) if (x.has("rejectedAt") == rejected) out.add(x);
            return out;
        }
        if (r.is("POST", "customer/orders/*/worker/*")) {
            JsonObject o = ownOrder(id, me), respond = respondOf(id, r.arg(1));
            needState(o, "NEW");
            if (respond == null || respond.has("rejectedAt")) throw new Http.Fail(400, "Этот мастер не откликался на заказ");
            workerOf.put(id, r.arg(1));
            o.addProperty("state", "IN_PROGRESS");
            return orderJson(id);
        }
        if (r.is("POST", "customer/orders/*/responses/*/reject")) {
            needState(ownOrder(id, me), "NEW");
            JsonObject respond = found(byId(responds.getOrDefault(id, List.of()), r.arg(1)));
            respond.addProperty("rejectedAt", now());
            return null;
        }
        if (r.is("DELETE", "customer/orders/*/worker")) {
            JsonObject o = ownOrder(id, me);
            needState(o, "IN_PROGRESS");
            respondOf(id, workerOf.remove(id)).addProperty("rejectedAt", now());
            o.addProperty("state", "NEW");
            return orderJson(id);
        }
        if (r.is("POST", "customer/orders/*/complete")) {
            JsonObject o = ownOrder(id, me);
            needState(o, "IN_PROGRESS");
            o.addProperty("state", "COMPLETED");
            o.addProperty("completedAt", now());
            return orderJson(id);
        }
        if (r.is("POST", "customer/orders/*/review")) {
            JsonObject o = ownOrder(id, me), b = r.json();
            needState(o, "COMPLETED");
            int grade = num(b, "grade");
            if (grade < 1 || grade > 5) throw new Http.Fail(400, "Оценка должна быть от 1 до 5");
            if (o.has("review")) throw new Http.Fail(400, "Отзыв уже оставлен");
            String worker = workerOf.get(id);
            JsonObject review = obj("id", next("review-"), "owner", pick(u, "id", "firstname", "lastname", "avatarUrl"),
                    "createdAt", now(), "text", b.get("text"), "grade", grade);
            o.add("review", review);
            List<JsonObject> all = reviews.get(worker);
            all.add(0, review);
            double sum = all.stream().mapToInt(x -> x.get("grade").getAsInt()).sum();
            users.get(worker).add("rating", obj("avg", Math.round(sum / all.size() * 10) / 10.0, "count", all.size()));
            return review;
        }
        if (r.is("POST", "customer/orders/*/chat/images")) {
            visibleOrder(id, me);
            String url = store(r.file());
            return obj("id", url.substring(url.lastIndexOf('/') + 1), "url", url);
        }
        throw notFound();
    }

    // Sign-in

    private Object sendCode(String role, Map<String, String> form) {
        String phone = phone(form.get("phone"));
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(role + ":" + phone, code);
        System.out.println("[standin] code for +" + phone + " (" + role + ", " + form.get("mode") + "): " + code);
        return null;
    }

    private Object signIn(String role, Map<String, String> form) {
        String phone = phone(form.get("phone")), key = role + ":" + phone;
        if (form.get("code") == null || !form.get("code").equals(codes.get(key)))
            throw new Http.Fail(400, "Неверный код");
        codes.remove(key);
        String id = accounts.get(key);
        if (id == null) id = str(addUser(obj("id", next("user-"), "phone", phone, "createdAt", now()), role, phone), "id");
        return obj("user", users.get(id), "token", token(id));
    }

    private Object vkSignIn(String role, Map<String, String> form) {
        JsonObject vk = VK_TOKENS.get(String.valueOf(form.get("silentToken")));
        if (vk == null || (!str(vk, "uuid").isEmpty() && !str(vk, "uuid").equals(form.get("uuid"))))
            throw new Http.Fail(401, "Неверный токен VK");
        VK_TOKENS.remove(form.get("silentToken"));
        String key = role + ":vk:" + vk.get("vkUserId").getAsString(), id = accounts.get(key);
        if (id == null) {
            id = str(addUser(obj("id", next("user-"), "firstname", vk.get("firstname"), "lastname", vk.get("lastname"),
                    "createdAt", now()), role, null), "id");
            accounts.put(key, id);
        }
        return obj("token", token(id), "vkAccessToken", vk.get("vkAccessToken"), "vkUserId", vk.get("vkUserId"),
                "user", users.get(id));
    }

    private String phone(String raw) {
        String p = raw == null ? "" : raw.replaceAll("[\\s\\-()+]", "");
        if (!p.matches("\\d{10,15}")) throw new Http.Fail(400, "Неверный номер телефона");
        return p;
    }

    private String token(String userId) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, userId);
        return t;
    }

    private JsonObject addUser(JsonObject u, String role, String phone) {
        String id = str(u, "id");
        if (!u.has("images")) u.add("images", new JsonArray());
        users.put(id, u);
        roles.put(id, role);
        if (phone != null) accounts.put(role + ":" + phone, id);
        reviews.put(id, new ArrayList<>());
        notify(id, "Добро пожаловать!", "Создайте заказ, и мастера откликнутся на него.");
        return u;
    }

    private void notify(String userId, String title, String body) {
        notifications.computeIfAbsent(userId, k -> new ArrayList<>())
                .add(0, obj("id", next("notification-"), "title", title, "body", body, "createdAt", now(), "read", false));
    }

    // Orders

    private String newDraft(String wanted, String me) {
        String id = wanted.isBlank() ? next("order-") : wanted;
        orders.put(id, obj("id", id, "number", String.valueOf(++seq), "state", "DRAFT", "createdAt", now(),
                "works", new JsonArray(), "dates", new JsonArray(), "price", 0, "customerPrice", 0, "title", "",
                "comment", "", "address", "", "viewsCount", 0, "messagesCount", 0, "hasInsurance", false));
        ownerOf.put(id, me);
        return id;
    }

    /** Merges a draft (OrderDraft JSON) into the order; "works" become the tasks with chosen answers. */
    private JsonObject merge(JsonObject o, JsonObject b) {
        if (!str(o, "state").matches("DRAFT|NEW")) throw new Http.Fail(400, "Заказ уже нельзя изменить");
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getKey().matches("id|state|number|owner|worker|responses|response|review|createdAt|publishedAt")) continue;
            if (e.getValue().isJsonNull()) o.remove(e.getKey());
            else if (!e.getKey().equals("works")) o.add(e.getKey(), e.getValue());
        }
        if (b.has("works") && b.get("works").isJsonArray()) {
            JsonArray works = new JsonArray();
            int price = 0;
            for (JsonElement w : b.getAsJsonArray("works")) {
                JsonObject work = w.getAsJsonObject(), seedTask = tasks.get(str(work, "id"));
                JsonObject task = seedTask == null ? obj("id", str(work, "id"), "name", str(work, "id"), "isOwn", true)
                        : seedTask.deepCopy();
                int amount = num(work, "amount");
                task.addProperty("amount", amount);
                Map<String, List<String>> chosen = new HashMap<>();
                if (work.has("questions")) for (JsonElement q : work.getAsJsonArray("questions")) {
                    List<String> ids = new ArrayList<>();
                    for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answers"))
                        if (!a.isJsonNull()) ids.add(a.getAsString());
                    chosen.put(str(q.getAsJsonObject(), "questId"), ids);
                }
                // A question the work doesn't name keeps the answers chosen before, and so does an area question sent
                // with no answer (the area is typed on its own step only); none chosen: unanswered.
                JsonObject before = byId(list(o.getAsJsonArray("works")), str(work, "id"));
                if (task.has("questions")) for (JsonElement g : task.getAsJsonArray("questions")) {
                    String q = str(g.getAsJsonObject(), "id");
                    boolean area = str(g.getAsJsonObject(), "selection").equals("SURFACE_AREA");
                    List<String> ids = chosen.containsKey(q) ? chosen.get(q) : new ArrayList<>();
                    JsonObject old = before == null ? null : byId(list(before.getAsJsonArray("questions")), q);
                    if ((!chosen.containsKey(q) || area && ids.isEmpty()) && old != null)
                        for (JsonObject a : list(old.getAsJsonArray("answers"))) ids.add(str(a, "id"));
                    List<JsonObject> answers = list(g.getAsJsonObject().getAsJsonArray("answers"));
                    // A typed answer (the surface area) names no answer: it is kept as the text of the question's answer.
                    if (area && !answers.isEmpty())
                        for (String typed : new ArrayList<>(ids)) if (byId(answers, typed) == null) {
                            answers.get(0).addProperty("text", typed);
                            ids.add(str(answers.get(0), "id"));
                        }
                    for (JsonObject a : answers) {
                        JsonObject was = old == null ? null : byId(list(old.getAsJsonArray("answers")), str(a, "id"));
                        if (!a.has("text") && was != null && was.has("text")) a.add("text", was.get("text"));
                    }
                    g.getAsJsonObject().getAsJsonArray("answers").asList()
                            .removeIf(a -> !ids.contains(str(a.getAsJsonObject(), "id")));
                }
                price += num(task, "avgPrice") * Math.max(amount, 1);
                works.add(task);
            }
            o.add("works", works);
            if (!b.has("price") || b.get("price").isJsonNull()) o.addProperty("price", price);
            JsonObject first = works.isEmpty() ? null : works.get(0).getAsJsonObject();
            if (first != null && first.has("subCategoryId")) o.add("category", categoryOf.get(str(first, "subCategoryId")));
            if (first != null && str(o, "title").isEmpty()) o.addProperty("title", str(first, "name"));
        }
        return orderJson(str(o, "id"));
    }

    private JsonObject publish(JsonObject o, String me) {
        needState(o, "DRAFT");
        if (o.getAsJsonArray("works").isEmpty()) throw new Http.Fail(400, "В заказе нет работ");
        String id = str(o, "id"), category = o.has("category") ? str(o.getAsJsonObject("category"), "id") : "";
        o.addProperty("state", "NEW");
        o.addProperty("publishedAt", now());
        int price = Math.max(num(o, "customerPrice"), num(o, "price"));
        double[] factors = {0.9, 1.0, 1.15};
        List<JsonObject> list = responds.computeIfAbsent(id, k -> new ArrayList<>());
        for (JsonElement w : seed.getAsJsonArray("workers")) {
            JsonObject s = w.getAsJsonObject();
            String worker = str(s, "id");
            if (list.size() == factors.length || blacklist.getOrDefault(me, Set.of()).contains(worker)
                    || !s.getAsJsonArray("categories").contains(new JsonPrimitive(category))) continue;
            list.add(obj("id", next("respond-"), "user", users.get(worker), "isBest", list.isEmpty(),
                    "price", Math.max(100, (int) Math.round(Math.max(price, 1000) * factors[list.size()] / 50) * 50),
                    "comment", str(s, "respondText"), "updatedAt", now(), "unreadMessagesCount", 0));
            notify(me, "Новый отклик", "Мастер " + str(s, "firstname") + " откликнулся на заказ №" + str(o, "number"));
        }
        return orderJson(id);
    }

    private JsonObject orderJson(String id) {
        JsonObject o = orders.get(id).deepCopy();
        o.add("owner", users.get(ownerOf.get(id)));
        String worker = workerOf.get(id);
        JsonArray active = new JsonArray();
        for (JsonObject x : responds.getOrDefault(id, List.of())) if (!x.has("rejectedAt")) active.add(x);
        o.add("responses", active);
        if (worker != null) {
            o.add("worker", users.get(worker));
            o.add("response", respondOf(id, worker));
        }
        return o;
    }

    private JsonObject respondOf(String orderId, String workerId) {
        for (JsonObject x : responds.getOrDefault(orderId, List.of()))
            if (str(x.getAsJsonObject("user"), "id").equals(workerId)) return x;
        return null;
    }

    private JsonObject ownOrder(String id, String me) {
        JsonObject o = found(orders.get(id));
        if (!me.equals(ownerOf.get(id))) throw notFound();
        return o;
    }

    private String visibleOrder(String id, String me) {
        found(orders.get(id));
        if (!me.equals(ownerOf.get(id)) && !me.equals(workerOf.get(id)) && respondOf(id, me) == null) throw notFound();
        return id;
    }

    private void needState(JsonObject o, String... states) {
        if (!List.of(states).contains(str(o, "state")))
            throw new Http.Fail(400, "Действие недоступно для заказа в состоянии " + str(o, "state"));
    }

    private JsonArray search(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        if (q.isEmpty()) return out;
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            JsonObject cat = pick(c.getAsJsonObject(), "id", "name", "icon");
            if (str(cat, "name").toLowerCase(Locale.ROOT).contains(q)) out.add(obj("name", cat.get("name"), "category", cat));
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subcategories")) {
                JsonObject sub = pick(s.getAsJsonObject(), "id", "name", "icon", "minPrice");
                if (str(sub, "name").toLowerCase(Locale.ROOT).contains(q))
                    out.add(obj("name", sub.get("name"), "category", cat, "subcategory", sub));
                for (JsonElement t : s.getAsJsonObject().getAsJsonArray("works"))
                    if (str(t.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(q))
                        out.add(obj("name", t.getAsJsonObject().get("name"), "category", cat, "subcategory", sub, "work", t));
            }
        }
        return out;
    }

    private JsonObject purchase() {
        String token = UUID.randomUUID().toString();
        JsonObject p = obj("token", token, "status", "waiting_for_payment", "payment_url", base + "payments/" + token,
                "return_url", base + "payments/return");
        purchases.put(token, p);
        return p;
    }

    // Small helpers

    private String store(Http.Raw file) {
        String id = next("image-");
        blobs.put(id, file);
        return base + "images/" + id;
    }

    private String picture(int n) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((n * 0.13f) % 1f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return store(new Http.Raw(out.toByteArray(), "image/png"));
    }

    private JsonObject city(String id) {
        return byId(list(seed.getAsJsonArray("cities")), id);
    }

    private String role(String role) {
        if (!role.equals("customer") && !role.equals("worker")) throw notFound();
        return role;
    }

    private String next(String prefix) {
        return prefix + (++seq);
    }

    private static List<JsonObject> page(List<JsonObject> all, String cursor, int limit) {
        int from = 0;
        if (cursor != null && !cursor.isEmpty()) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) if (str(all.get(i), "id").equals(cursor)) from = i + 1;
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(limit, 0))));
    }

    private static List<JsonObject> first(List<JsonObject> all, int limit) {
        return page(all, null, limit);
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject byId(List<JsonObject> all, String id) {
        for (JsonObject o : all) if (str(o, "id").equals(id)) return o;
        return null;
    }

    private static <T> T found(T value) {
        if (value == null) throw notFound();
        return value;
    }

    private static boolean failNotFound() {
        throw notFound();
    }

    private static Http.Fail notFound() {
        return new Http.Fail(404, "Not found");
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement || v == null ? (JsonElement) v : Http.GSON.toJsonTree(v));
        }
        return o;
    }
}
