// Stand-in for the app's backend, for runs and tests on this machine: starts and stops the backend
// stand-in, the address-suggestion stand-in, the VK servers stand-in and the PubNub service stand-in
// on 127.0.0.1. The app finds them through the Java system properties dbz.api.url, dbz.dadata.url,
// vk.api.host and pubnub.origin (set them to the printed URLs).
// Seed data: the file named by the system property standin.seed, else seed.json beside these
// classes on the class path, else stubs/servers/standin/seed.json under the working directory.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandIns {
    private static HttpServer backend, addresses, vk, chat;

    /** Starts the backend stand-in (0 = a free port) and returns the bound port. */
    public static synchronized int startBackend(int port) {
        stopBackend();
        backend = start(port, true);
        return backend.getAddress().getPort();
    }

    public static synchronized void stopBackend() {
        if (backend != null) backend.stop(0);
        backend = null;
    }

    /** Starts the address-suggestion stand-in (0 = a free port) and returns the bound port. */
    public static synchronized int startAddresses(int port) {
        stopAddresses();
        addresses = start(port, false);
        return addresses.getAddress().getPort();
    }

    public static synchronized void stopAddresses() {
        if (addresses != null) addresses.stop(0);
        addresses = null;
    }

    /** Starts the VK servers stand-in (0 = a free port) and returns the bound port. */
    public static synchronized int startVk(int port) {
        stopVk();
        try {
            vk = Http.bind(port);
            new Vk(seed()).serve(vk);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return vk.getAddress().getPort();
    }

    public static synchronized void stopVk() {
        if (vk != null) vk.stop(0);
        vk = null;
    }

    /** Starts the PubNub service stand-in (0 = a free port) and returns the bound port. */
    public static synchronized int startChat(int port) {
        stopChat();
        try {
            chat = Http.bind(port);
            // Subscribers wait in their requests, so each request gets a thread of its own.
            chat.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "chat-standin");
                t.setDaemon(true);
                return t;
            }));
            Http.serve(chat, new Chat());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return chat.getAddress().getPort();
    }

    public static synchronized void stopChat() {
        if (chat != null) chat.stop(0);
        chat = null;
    }

    public static void stopAll() {
        stopBackend();
        stopAddresses();
        stopVk();
        stopChat();
    }

    /** Arguments: [backend port] [address port] [VK port] [chat port], 0 or absent = a free port. Runs until killed. */
    public static void main(String[] args) {
        int api = startBackend(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        int dadata = startAddresses(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("backend stand-in: http://127.0.0.1:" + api + "/  (-Ddbz.api.url=http://127.0.0.1:" + api + "/)");
        System.out.println("address stand-in: http://127.0.0.1:" + dadata + "/  (-Ddbz.dadata.url=http://127.0.0.1:" + dadata + "/)");
        int vkPort = startVk(args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.println("VK stand-in: http://127.0.0.1:" + vkPort + "  (-Dvk.api.host=http://127.0.0.1:" + vkPort + ")");
        int chatPort = startChat(args.length > 3 ? Integer.parseInt(args[3]) : 0);
        System.out.println("PubNub stand-in: http://127.0.0.1:" + chatPort + "  (-Dpubnub.origin=http://127.0.0.1:" + chatPort + ")");
    }

    private static HttpServer start(int port, boolean isBackend) {
        try {
            HttpServer server = Http.bind(port);
            JsonObject seed = seed();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Http.serve(server, isBackend ? new Backend(seed, base) : new Addresses(seed));
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject seed() throws IOException {
        String property = System.getProperty("standin.seed");
        if (property != null) return parse(Files.readString(Path.of(property), UTF_8));
        try (InputStream in = StandIns.class.getResourceAsStream("seed.json")) {
            if (in != null) return parse(new String(in.readAllBytes(), UTF_8));
        }
        return parse(Files.readString(Path.of("stubs/servers/standin/seed.json"), UTF_8));
    }

    private static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private StandIns() {
    }
}
