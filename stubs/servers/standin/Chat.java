// Stand-in for the PubNub service that the app's chat (ChatManager, ChatHelper) reaches through the
// PubNub client stand-in in stubs/lib/com/pubnub, for runs and tests on this machine. The client
// finds it through PNConfiguration.origin, by default the Java system property pubnub.origin (set it
// to the printed address). Messages are kept in memory per channel, in timetoken order (timetokens
// count 100 ns since the epoch, as PubNub's); there is one key space, whatever keys the client has.
// It serves (every call names the caller in ?uuid=):
//  - POST publish/<channel>, body: the message (a JSON object): stores it, wakes the subscribers and
//    makes the publisher a member of the channel; answers {"timetoken": t}. A test or run posts a
//    worker's message the same way with the worker's uuid, e.g. {"type": "text", "text": "...",
//    "userId": "<worker id>"}; a system message (the chat's init message) has "appearance": "system";
//  - GET history/<channel,...>?start=&end=&max=: {"channels": {channel: [{channel, message, uuid,
//    timetoken}]}}, the last max (default 100) messages older than start and not older than end;
//  - GET memberships/<uuid>?limit=: {"data": [{"channel": id}]}, the channels the uuid published to or
//    was added to; POST memberships/<uuid>, body {"channels": [...]}: adds channels (as the backend
//    would when a worker responds) and answers the same list;
//  - GET subscribe/<channel,...>?tt=: with tt 0 answers at once {"t": now, "m": []}; else waits (at
//    most 10 s) for messages on those channels newer than tt and answers {"t": newest, "m": [...]}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class Chat implements Http.Handler {
    private static final long WAIT_MS = 10_000;

    private final Map<String, List<JsonObject>> channels = new HashMap<>();
    private final Map<String, Set<String>> memberships = new HashMap<>();
    private long last;

    @Override
    public synchronized Object handle(Http.Req r) {
        String uuid = r.q("uuid");
        if (uuid == null || uuid.isEmpty()) throw new Http.Fail(400, "uuid is required");
        if (r.is("POST", "publish/*")) return publish(r.arg(0), uuid, r.json());
        if (r.is("GET", "history/*")) return history(r.arg(0), qLong(r, "start"), qLong(r, "end"), r.qInt("max", 100));
        if (r.is("GET", "subscribe/*")) return subscribe(r.arg(0), qLong(r, "tt"));
        if (r.is("POST", "memberships/*"))
            for (JsonElement c : r.json().getAsJsonArray("channels")) member(r.arg(0)).add(c.getAsString());
        if (r.is("GET", "memberships/*") || r.is("POST", "memberships/*")) {
            JsonArray data = new JsonArray();
            for (String c : member(r.arg(0))) if (data.size() < r.qInt("limit", 100)) data.add(Backend.obj("channel", c));
            return Backend.obj("data", data);
        }
        throw new Http.Fail(404, "Not found");
    }

    private JsonObject publish(String channel, String uuid, JsonObject message) {
        long t = next();
        channels.computeIfAbsent(channel, k -> new ArrayList<>())
                .add(Backend.obj("channel", channel, "message", message, "uuid", uuid, "timetoken", t));
        member(uuid).add(channel);
        notifyAll();
        return Backend.obj("timetoken", t);
    }

    private JsonObject history(String names, Long start, Long end, int max) {
        JsonObject out = new JsonObject();
        for (String channel : names.split(",")) {
            if (channel.isEmpty()) continue;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : channels.getOrDefault(channel, List.of())) {
                long t = m.get("timetoken").getAsLong();
                if ((start == null || t < start) && (end == null || t >= end)) found.add(m);
            }
            JsonArray items = new JsonArray();
            found.subList(Math.max(0, found.size() - max), found.size()).forEach(items::add);
            out.add(channel, items);
        }
        return Backend.obj("channels", out);
    }

    private JsonObject subscribe(String names, Long since) {
        if (since == null || since == 0) return Backend.obj("t", next(), "m", new JsonArray());
        long deadline = System.currentTimeMillis() + WAIT_MS, newest = since;
        List<JsonObject> found = new ArrayList<>();
        while (true) {
            for (String channel : names.split(","))
                for (JsonObject m : channels.getOrDefault(channel, List.of()))
                    if (m.get("timetoken").getAsLong() > since) found.add(m);
            long left = deadline - System.currentTimeMillis();
            if (!found.isEmpty() || left <= 0) break;
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        found.sort(Comparator.comparingLong(m -> m.get("timetoken").getAsLong()));
        JsonArray items = new JsonArray();
        for (JsonObject m : found) {
            items.add(m);
            newest = Math.max(newest, m.get("timetoken").getAsLong());
        }
        return Backend.obj("t", newest, "m", items);
    }

    /** A timetoken later than every one given before, so that a subscriber misses nothing. */
    private long next() {
        last = Math.max(System.currentTimeMillis() * 10_000, last + 1);
        return last;
    }

    private Set<String> member(String uuid) {
        return memberships.computeIfAbsent(uuid, k -> new TreeSet<>());
    }

    private static Long qLong(Http.Req r, String name) {
        try {
            return r.q(name) == null ? null : Long.valueOf(r.q(name));
        } catch (NumberFormatException e) {
            throw new Http.Fail(400, "Неверный параметр " + name);
        }
    }
}
