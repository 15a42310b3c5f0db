package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in server's state: the catalogue read from stubs/server/shop.json (countries with
 * districts, categories, brands, products with variants, prices and stock, home sections, branches,
 * app settings, forms) and, in memory, what the app sent: users and their sessions, carts.
 */
public final class ShopData {

    /** The data file; the shop.data system property names another one. */
    static final Path FILE = Paths.get(System.getProperty("shop.data", "stubs/server/shop.json"));

    public final JsonObject catalogue;
    /** Session token -> user. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** User id -> cart lines. */
    public final Map<Integer, List<JsonObject>> carts = new ConcurrentHashMap<>();
    /** User id -> autoships (details adds products to them; orders creates and changes them). */
    public final Map<Integer, List<JsonObject>> autoships = new ConcurrentHashMap<>();
    /** Notify-me requests: product id, user id or email. */
    public final List<JsonObject> notifyRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Review id -> user id -> true for a like, false for a dislike (a user's vote counts once). */
    public final Map<Integer, Map<Integer, Boolean>> reviewVotes = new ConcurrentHashMap<>();
    /** Google access token given out by the token endpoint -> the email it was given for. */
    public final Map<String, String> googleTokens = new ConcurrentHashMap<>();
    /** The emails a password reset was asked for, oldest first. */
    public final List<String> passwordResets = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The contact-us messages the app sent (name, phone, email, message), oldest first. */
    public final List<JsonObject> contactMessages = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** User id -> favourite product ids, newest last. */
    public final Map<Integer, List<Integer>> favourites = new ConcurrentHashMap<>();
    /** User id -> product ids whose details the user opened, newest first. */
    public final Map<Integer, List<Integer>> viewed = new ConcurrentHashMap<>();
    /** User id -> the terms the user searched products for, newest first. */
    public final Map<Integer, List<String>> searches = new ConcurrentHashMap<>();
    /** User id -> orders, newest first: the data's "orders" seed them by user_id; checkout and autoships add placed ones in front. */
    public final Map<Integer, List<JsonObject>> orders = new ConcurrentHashMap<>();
    /** User id -> the user's gift registry (the data's "gift_registries" of that user_id, else an empty one). */
    public final Map<Integer, JsonObject> giftRegistries = new ConcurrentHashMap<>();
    /** The survey answers the app sent (HomeRoutes), each with its user_id when the session had a user. */
    public final List<JsonObject> surveyAnswers = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    private ShopData(JsonObject catalogue) {
        this.catalogue = catalogue;
        seed("orders", orders);
        seed("autoships", autoships);
    }

    /** Hands each element of the data's list that names a user_id to that user's list in state. */
    private void seed(String name, Map<Integer, List<JsonObject>> state) {
        if (catalogue.has(name)) {
            for (JsonElement element : list(name)) {
                JsonObject entry = element.getAsJsonObject().deepCopy();
                state.computeIfAbsent(entry.remove("user_id").getAsInt(), id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(entry);
            }
        }
    }

    /** The user's orders, newest first: a placed order is added at index 0. */
    public List<JsonObject> orders(JsonObject user) {
        return orders.computeIfAbsent(user.get("id").getAsInt(), id -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** shop.json, with the top-level entries of each part's file in stubs/server/data/ added to it. */
    static ShopData load() {
        try {
            JsonObject catalogue = read(FILE);
            Path parts = FILE.resolveSibling("data");
            if (Files.isDirectory(parts)) {
                try (java.util.stream.Stream<Path> files = Files.list(parts)) {
                    for (Path part : (Iterable<Path>) files.sorted()::iterator) {
                        read(part).entrySet().forEach(entry -> {
                            // a list that shop.json has too gets the part's elements appended
                            if (entry.getValue().isJsonArray() && catalogue.has(entry.getKey()) && catalogue.get(entry.getKey()).isJsonArray()) {
                                catalogue.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                            } else {
                                catalogue.add(entry.getKey(), entry.getValue());
                            }
                        });
                    }
                }
            }
            return new ShopData(catalogue);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A data file, its own links pointed at the port this server listens on. */
    private static JsonObject read(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("127.0.0.1:8089", "127.0.0.1:" + ShopServer.PORT)).getAsJsonObject();
    }

    /** A new id for something the app created. */
    public int nextId() {
        return ids.incrementAndGet();
    }

    public JsonArray list(String name) {
        return catalogue.getAsJsonArray(name);
    }

    /** The element of the catalogue list with that id, or null. */
    public JsonObject find(String list, int id) {
        for (JsonElement element : list(list)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product or one of its variants by id, the variant carrying its product's name and images. */
    public JsonObject item(int id) {
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("id").getAsInt() == id) {
                return product;
            }
            if (product.has("variations_products")) {
                for (JsonElement variant : product.getAsJsonArray("variations_products")) {
                    if (variant.getAsJsonObject().get("id").getAsInt() == id) {
                        JsonObject item = product.deepCopy();
                        item.remove("variants");
                        item.remove("variations_products");
                        for (Map.Entry<String, JsonElement> field : variant.getAsJsonObject().entrySet()) {
                            item.add(field.getKey(), field.getValue());
                        }
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /** Records that the user opened a product's details: it moves to the front of their recently viewed. */
    public void markViewed(JsonObject user, int productId) {
        List<Integer> list = viewed.computeIfAbsent(user.get("id").getAsInt(), id -> new java.util.concurrent.CopyOnWriteArrayList<>());
        list.remove(Integer.valueOf(productId));
        list.add(0, productId);
    }

    /** Creates a user with a new session token and returns it. */
    public JsonObject newUser(String name, String email) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId());
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("token", UUID.randomUUID().toString());
        users.put(user.get("token").getAsString(), user);
        return user;
    }

    /** A new session for a registered account ("accounts"): the session's user is the account itself. */
    public JsonObject signIn(JsonObject account) {
        account.addProperty("token", UUID.randomUUID().toString());
        users.put(account.get("token").getAsString(), account);
        JsonObject user = account.deepCopy();
        user.remove("password");
        user.remove("addresses");
        return user;
    }

    public List<JsonObject> cart(JsonObject user) {
        return carts.computeIfAbsent(user.get("id").getAsInt(), id -> new ArrayList<>());
    }
}
