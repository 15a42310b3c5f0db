package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static server.ShopServer.body;
import static server.ShopServer.key;
import static server.ShopServer.revamp;

/**
 * The user's orders (list, details, cancel, reorder into the cart, returns), the gift registry
 * (items, quantities, removal, its address) and autoships (create, change, delete, start and
 * stop, order now). Details' routes list the autoships and set their items.
 */
final class OrdersRoutes implements ShopServer.Routes {

    /** Status codes the app compares an order's status with (decode(n) of its numbers). */
    static final String PENDING = "7421703487488";
    static final String CANCELLED = "16960825851904";

    @Override
    public void register(ShopServer server) {
        server.get(revamp(56216826937344L, 1), request -> body(request.data().orders(request.user())));
        String details = revamp(56337086021632L, 1) + key(56397215563776L);
        server.get(details + "*", request -> body(order(request, details)));
        String cancel = revamp(58029303136256L, 1) + key(58149562220544L);
        server.put(cancel + "*", request -> {
            JsonObject order = order(request, cancel);
            if (!PENDING.equals(order.get("status").getAsString())) {
                throw new ShopServer.Failure(422, "This order can no longer be cancelled.");
            }
            order.addProperty("status", CANCELLED);
            order.addProperty("status_label", "Cancelled");
            order.addProperty("has_returnable_products", false);
            return null;
        });
        String reorder = revamp(57921928953856L, 1) + key(58020713201664L);
        server.get(reorder + "*", request -> {
            List<JsonObject> cart = request.data().cart(request.user());
            for (JsonElement element : order(request, reorder).getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                int quantity = item.get("quantity").getAsInt();
                for (JsonObject line : cart) {
                    if (line.get("id").getAsInt() == item.get("id").getAsInt()) {
                        quantity += line.get("quantity").getAsInt();
                    }
                }
                JsonObject sent = new JsonObject();
                sent.add("id", item.get("id"));
                sent.addProperty("quantity", quantity);
                CoreRoutes.updateLine(request.data(), cart, sent);
            }
            return null;
        });
        server.post(revamp(57758720196608L, 1), OrdersRoutes::returnItems);

        server.get(revamp(61048665145344L, 0), request -> body(registry(request)));
        String giftItem = revamp(61246233640960L, 0) + key(61302068215808L);
        server.put(giftItem + "*", request -> {
            JsonObject item = giftItem(request, giftItem);
            JsonElement quantity = request.field(key(61310658150400L));
            JsonElement product = request.field(key(61357902790656L));
            if (product == null || product.getAsInt() != item.getAsJsonObject("product").get("id").getAsInt()) {
                throw new ShopServer.Failure(422, "The product is not this gift's.");
            }
            if (quantity == null || quantity.getAsInt() < 1) {
                throw new ShopServer.Failure(422, "The quantity must be at least 1.");
            }
            item.add("quantity", quantity);
            return null;
        });
        String giftDelete = revamp(61396557496320L, 0) + key(61452392071168L);
        server.delete(giftDelete + "*", request -> {
            registry(request).getAsJsonArray("items").remove(giftItem(request, giftDelete));
            return null;
        });
        server.post(revamp(61460982005760L, 0), request -> {
            registry(request).add("address", address(request, request.field(key(61499636711424L))));
            return null;
        });

        server.post("/" + key(58291296141312L), request -> {
            JsonObject autoship = new JsonObject();
            autoship.addProperty("id", request.data().nextId());
            autoship.addProperty("active", true);
            autoship.addProperty("started", true);
            autoship.add("items", new JsonArray());
            schedule(request, autoship);
            request.data().autoships.computeIfAbsent(request.user().get("id").getAsInt(),
                    id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(autoship);
            return autoship;
        });
        String update = "/" + key(58334245814272L);
        server.put(update + "*", request -> {
            JsonObject autoship = autoship(request, id(request, update));
            schedule(request, autoship);
            return autoship;
        });
        String delete = "/" + key(58480274702336L);
        server.delete(delete + "*", request -> {
            autoships(request).remove(autoship(request, id(request, delete)));
            return null;
        });
        server.put("/" + key(58527519342592L), request -> {
            JsonObject autoship = autoship(request, number(request, key(58647778426880L)));
            autoship.addProperty("active", number(request, key(58617713655808L)) == 1);
            return autoship;
        });
        server.post("/" + key(58703613001728L), request -> {
            JsonObject autoship = autoship(request, number(request, key(58785217380352L)));
            if (autoship.getAsJsonArray("items").size() == 0) {
                throw new ShopServer.Failure(422, "Add products to the autoship first.");
            }
            place(request.data(), request.user(), autoship.get("name").getAsString(),
                    autoship.getAsJsonArray("items"), autoship.get("address"));
            autoship.addProperty("next_date", nextDate(request.data(), autoship.get("reptation_date_id").getAsInt()));
            return autoship;
        });
    }

    /**
     * Places an order for the user from cart-like lines (id, name, price, quantity...): a new
     * pending order in front of their orders. Returns it.
     */
    static JsonObject place(ShopData data, JsonObject user, String title, JsonArray items, JsonElement address) {
        JsonObject order = new JsonObject();
        JsonArray lines = new JsonArray();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        float total = 0;
        int quantity = 0;
        for (JsonElement element : items) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            float price = line.get("price").getAsFloat() * line.get("quantity").getAsInt();
            line.addProperty("total_price", price);
            line.addProperty("date", now);
            total += price;
            quantity += line.get("quantity").getAsInt();
            lines.add(line);
        }
        order.addProperty("id", data.nextId());
        order.addProperty("title", title);
        order.addProperty("status", PENDING);
        order.addProperty("status_label", "Pending");
        order.addProperty("order_time", now);
        order.addProperty("payment_method", "Cash on delivery");
        order.addProperty("is_delivery", true);
        order.add("recipient_name", user.get("name"));
        order.addProperty("has_returnable_products", true);
        order.add("address", address);
        order.add("items", lines);
        order.addProperty("items_count", lines.size());
        order.addProperty("quantity", quantity);
        for (String field : new String[]{"subtotal", "total", "total_amount", "grand_total"}) {
            order.addProperty(field, total);
        }
        data.orders(user).add(0, order);
        return order;
    }

    /**
     * A return request: each line names an item of the order that has not been returned yet and
     * at most its quantity. The items are marked pending return.
     */
    private static Object returnItems(ShopServer.Request request) throws ShopServer.Failure {
        JsonObject order = null;
        for (JsonObject candidate : request.data().orders(request.user())) {
            if (request.field("order_id") != null && candidate.get("id").getAsInt() == request.field("order_id").getAsInt()) {
                order = candidate;
            }
        }
        JsonElement lines = request.field("items");
        if (order == null) {
            throw new ShopServer.Failure(404, "The order was not found.");
        }
        if (lines == null || !lines.isJsonArray() || lines.getAsJsonArray().size() == 0) {
            throw new ShopServer.Failure(422, "Choose the products to return.");
        }
        JsonArray items = order.getAsJsonArray("items");
        for (JsonElement element : lines.getAsJsonArray()) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = null;
            for (JsonElement candidate : items) {
                if (candidate.getAsJsonObject().get("id").getAsInt() == line.get("product_id").getAsInt()) {
                    item = candidate.getAsJsonObject();
                }
            }
            int quantity = line.get("quantity").getAsInt();
            if (item == null || item.has("returned_status")) {
                throw new ShopServer.Failure(422, "That product can't be returned.");
            }
            if (quantity < 1 || quantity > item.get("quantity").getAsInt()) {
                throw new ShopServer.Failure(422, "Return between 1 and " + item.get("quantity").getAsInt() + ".");
            }
        }
        boolean returnable = false;
        for (JsonElement element : lines.getAsJsonArray()) {
            JsonObject line = element.getAsJsonObject();
            for (JsonElement candidate : items) {
                JsonObject item = candidate.getAsJsonObject();
                if (item.get("id").getAsInt() == line.get("product_id").getAsInt()) {
                    item.addProperty("returned_status", "pending");
                    item.add("returned_qty", line.get("quantity"));
                    item.add("return_reason", line.get("reason"));
                }
            }
        }
        for (JsonElement candidate : items) {
            returnable |= !candidate.getAsJsonObject().has("returned_status");
        }
        order.addProperty("has_returnable_products", returnable);
        return null;
    }

    /** The user's order whose id ends the path. */
    private static JsonObject order(ShopServer.Request request, String prefix) throws ShopServer.Failure {
        int id = id(request, prefix);
        for (JsonObject order : request.data().orders(request.user())) {
            if (order.get("id").getAsInt() == id) {
                return order;
            }
        }
        throw new ShopServer.Failure(404, "The order was not found.");
    }

    /** The user's gift registry: the data's one for the user, else a new empty one. */
    private static JsonObject registry(ShopServer.Request request) throws ShopServer.Failure {
        ShopData data = request.data();
        return data.giftRegistries.computeIfAbsent(request.user().get("id").getAsInt(), user -> {
            for (JsonElement element : data.list("gift_registries")) {
                if (element.getAsJsonObject().get("user_id").getAsInt() == user) {
                    JsonObject registry = element.getAsJsonObject().deepCopy();
                    registry.remove("user_id");
                    return registry;
                }
            }
            JsonObject registry = new JsonObject();
            registry.addProperty("id", data.nextId());
            registry.add("items", new JsonArray());
            return registry;
        });
    }

    private static JsonObject giftItem(ShopServer.Request request, String prefix) throws ShopServer.Failure {
        int id = id(request, prefix);
        for (JsonElement item : registry(request).getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        throw new ShopServer.Failure(404, "The gift was not found.");
    }

    /** One of the user's saved addresses (with its district), by the id sent. */
    private static JsonObject address(ShopServer.Request request, JsonElement id) throws ShopServer.Failure {
        for (JsonElement address : AccountRoutes.addresses(request.data(), request.user())) {
            if (id != null && address.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                return address.getAsJsonObject();
            }
        }
        throw new ShopServer.Failure(422, "Choose one of your saved addresses.");
    }

    private static List<JsonObject> autoships(ShopServer.Request request) throws ShopServer.Failure {
        return request.data().autoships.getOrDefault(request.user().get("id").getAsInt(), new java.util.ArrayList<>());
    }

    private static JsonObject autoship(ShopServer.Request request, int id) throws ShopServer.Failure {
        for (JsonObject autoship : autoships(request)) {
            if (autoship.get("id").getAsInt() == id) {
                return autoship;
            }
        }
        throw new ShopServer.Failure(404, "The autoship was not found.");
    }

    /** Writes the sent schedule (name, repetition, address, optional next date) into the autoship. */
    private static void schedule(ShopServer.Request request, JsonObject autoship) throws ShopServer.Failure {
        JsonElement name = request.field("name");
        if (name == null || name.getAsString().trim().isEmpty()) {
            throw new ShopServer.Failure(422, "The name is required.");
        }
        int repetition = number(request, "reptation_date_id");
        String next = nextDate(request.data(), repetition);
        JsonObject address = address(request, request.field("address_id"));
        autoship.add("name", name);
        autoship.addProperty("reptation_date_id", repetition);
        autoship.add("address_id", address.get("id"));
        autoship.add("address", address);
        autoship.addProperty("next_date", request.field("next_date") != null ? request.field("next_date").getAsString() : next);
    }

    /** Today plus the repetition's days, as yyyy-MM-dd; 422 for a repetition that isn't offered. */
    private static String nextDate(ShopData data, int repetition) throws ShopServer.Failure {
        JsonObject found = data.find("repetitions", repetition);
        if (found == null) {
            throw new ShopServer.Failure(422, "Choose how often it repeats.");
        }
        return LocalDate.now().plusDays(found.get("days").getAsInt()).toString();
    }

    private static int number(ShopServer.Request request, String name) throws ShopServer.Failure {
        JsonElement value = request.field(name);
        if (value == null || value.isJsonNull()) {
            throw new ShopServer.Failure(422, name + " is required.");
        }
        return value.getAsInt();
    }

    private static int id(ShopServer.Request request, String prefix) throws ShopServer.Failure {
        try {
            return Integer.parseInt(request.path.substring(prefix.length()));
        } catch (NumberFormatException e) {
            throw new ShopServer.Failure(404, "No id in " + request.path);
        }
    }
}
