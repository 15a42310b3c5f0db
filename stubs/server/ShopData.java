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
    private final AtomicInteger ids = new AtomicInteger(1000);

    private ShopData(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    static ShopData load() {
        try {
            return new ShopData(JsonParser.parseString(new String(Files.readAllBytes(FILE), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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
            if (product.has("variants")) {
                for (JsonElement variant : product.getAsJsonArray("variants")) {
                    if (variant.getAsJsonObject().get("id").getAsInt() == id) {
                        JsonObject item = product.deepCopy();
                        item.remove("variants");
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

    public List<JsonObject> cart(JsonObject user) {
        return carts.computeIfAbsent(user.get("id").getAsInt(), id -> new ArrayList<>());
    }
}
