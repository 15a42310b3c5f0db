package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import app.codec.StringDecoder;
import app.strings.StringKeys;

/**
 * Stand-in for the shop's backend (the real one can't be had): a small HTTP server on this machine
 * that answers the routes the app calls, from the catalogue in stubs/server/shop.json and from what
 * the app sent before (ShopData). Paths and parameter names are the texts the app's own code
 * computes for them (revamp(n, i) = StringKeys.withPrefix(decode(n), i)).
 *
 * Routes live in one place each: a Routes class registers them with get/post/put/delete (see
 * CoreRoutes); ROUTES lists the classes. Started by the tests' ServerRule and by the start command.
 */
public final class ShopServer {

    /** The port the app's base-URL setting names (8089); build.sh sets shop.port for a second build beside it. */
    public static final int PORT = Integer.getInteger("shop.port", 8089);

    /** The route classes; a job's routes come as one more class here. */
    private static final Routes[] ROUTES = {new CoreRoutes(), new DetailsRoutes(), new AccountRoutes(), new ProductsRoutes(), new OrdersRoutes(), new ProfileRoutes(), new CheckoutRoutes(), new CatalogueRoutes(), new HomeRoutes()};

    private static ShopServer running;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private volatile ShopData data = ShopData.load();

    /** One answer of a route: an HTTP status and the JSON it sends. */
    public interface Route {
        Object answer(Request request) throws Failure;
    }

    /** A set of routes of one part of the app. */
    public interface Routes {
        void register(ShopServer server);
    }

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "shop-server");
            thread.setDaemon(true);
            return thread;
        }));
        for (Routes group : ROUTES) {
            group.register(this);
        }
        http.start();
    }

    /** Starts the server on PORT once per process (class loader) and returns it. */
    public static synchronized ShopServer start() throws IOException {
        if (running == null) {
            running = new ShopServer(PORT);
        }
        return running;
    }

    /** Forgets everything the app sent and reloads the catalogue. */
    public void reset() {
        data = ShopData.load();
        received.clear();
    }

    public ShopData data() {
        return data;
    }

    /** "METHOD path" of every request served since the last reset, oldest first. */
    public List<String> received() {
        return received;
    }

    // ---- registering routes ----

    /** The path the app computes for a revamp route: withPrefix(decode(n), i). */
    public static String revamp(long n, int i) {
        return "/" + StringKeys.withPrefix(StringDecoder.decode(n), i);
    }

    /** The text the app computes for a hidden name: decode(n). */
    public static String key(long n) {
        return StringDecoder.decode(n);
    }

    public void get(String path, Route route) {
        routes.put("GET " + path, route);
    }

    public void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    public void put(String path, Route route) {
        routes.put("PUT " + path, route);
    }

    public void delete(String path, Route route) {
        routes.put("DELETE " + path, route);
    }

    // ---- answers ----

    /** The revamp envelope: {"body": ..., "message": null, "pagination": {last_page, total}}. */
    public static JsonObject body(Object value) {
        JsonObject envelope = new JsonObject();
        envelope.add("body", value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
        envelope.add("message", JsonNull.INSTANCE);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("last_page", 1);
        pagination.addProperty("total", envelope.get("body").isJsonArray() ? envelope.getAsJsonArray("body").size() : 1);
        envelope.add("pagination", pagination);
        return envelope;
    }

    /** An error answer: the status and {"message": ...}. */
    public static final class Failure extends Exception {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A web page answer (the online payment page), sent as text/html. */
    public static final class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /** A redirect (302) to another path of this server. */
    public static final class Redirect {
        final String location;

        public Redirect(String location) {
            this.location = location;
        }
    }

    /** What the app sent: the route's path parameters are in the path itself. */
    public final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonElement body;
        public final String token;

        Request(String method, String path, Map<String, String> query, JsonElement body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        public ShopData data() {
            return data;
        }

        /** The body's member of that name, or null. */
        public JsonElement field(String name) {
            return body != null && body.isJsonObject() ? body.getAsJsonObject().get(name) : null;
        }

        /** The session's user: 401 when the app sent no token the server gave out. */
        public JsonObject user() throws Failure {
            JsonObject user = token == null ? null : data.users.get(token);
            if (user == null) {
                throw new Failure(401, "Unauthenticated.");
            }
            return user;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        received.add(method + " " + path);
        int status = 200;
        Object answer;
        try {
            Route route = route(method + " " + path);
            if (route == null) {
                throw new Failure(404, "No route " + method + " " + path);
            }
            answer = route.answer(new Request(method, path, query(exchange.getRequestURI().getRawQuery()),
                    body(exchange.getRequestBody()), token(exchange.getRequestHeaders().getFirst("Authorization"))));
        } catch (Failure failure) {
            status = failure.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", failure.getMessage());
            answer = error;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e));
            answer = error;
        }
        if (answer instanceof Redirect) {
            status = 302;
            exchange.getResponseHeaders().set("Location", ((Redirect) answer).location);
        }
        byte[] bytes = (answer == null || answer instanceof Redirect ? "" : answer instanceof Html ? ((Html) answer).text
                : gson.toJson(answer instanceof JsonElement ? answer : gson.toJsonTree(answer))).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (answer instanceof Html ? "text/html" : "application/json") + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The exact route, else one registered as "path*": it answers every path that begins so (an id follows). */
    private Route route(String key) {
        Route route = routes.get(key);
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String name = entry.getKey();
            if (route == null && name.endsWith("*") && key.startsWith(name.substring(0, name.length() - 1))) {
                route = entry.getValue();
            }
        }
        return route;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JsonElement body(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return text.isEmpty() ? null : JsonParser.parseString(text);
    }

    private static String token(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
    }

    /** The start command's server: runs until the process ends. */
    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stand-in server on http://127.0.0.1:" + PORT + "/");
    }
}
