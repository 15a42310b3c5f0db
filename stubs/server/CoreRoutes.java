package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static server.ShopServer.body;
import static server.ShopServer.key;
import static server.ShopServer.revamp;

/**
 * The start's routes: app settings, countries and districts, guest sessions, the server's forms,
 * the user's country, and the cart.
 */
final class CoreRoutes implements ShopServer.Routes {

    @Override
    public void register(ShopServer server) {
        // RetailRepository.getAppSettings: the settings themselves, without the envelope.
        server.get(revamp(58841051955200L, 2), request -> request.data().catalogue.get("settings"));
        server.get(revamp(50959786967040L, 1), request -> body(request.data().list("countries")));
        server.get(revamp(51354923958272L, 1), request -> body(country(request).get("districts")));
        server.get(revamp(49585397432320L, 1), request -> body(request.data().newUser("Guest", null)));
        server.get(revamp(59047210385408L, 1), request -> body(AccountRoutes.forms(request)));
        server.put(revamp(51135880626176L, 1), request -> {
            JsonObject user = request.user();
            JsonElement id = request.field(key(51307679318016L));
            if (id == null || request.data().find("countries", id.getAsInt()) == null) {
                throw new ShopServer.Failure(404, "The selected country is not served.");
            }
            user.add("country_code_id", id);
            return body(user);
        });
        server.get(revamp(54829552500736L, 1), request -> body(cart(request.data().cart(request.user()))));
        server.post(revamp(54872502173696L, 1), request -> {
            List<JsonObject> cart = request.data().cart(request.user());
            JsonElement items = request.field(key(54915451846656L));
            if (items == null || !items.isJsonArray()) {
                throw new ShopServer.Failure(422, "No products were sent.");
            }
            for (JsonElement element : items.getAsJsonArray()) {
                updateLine(request.data(), cart, element.getAsJsonObject());
            }
            return body(cart(cart));
        });
    }

    /** The session user's country, else the first one served. */
    static JsonObject country(ShopServer.Request request) throws ShopServer.Failure {
        JsonObject user = request.token == null ? null : request.data().users.get(request.token);
        JsonElement id = user == null ? null : user.get("country_code_id");
        JsonObject country = id == null ? null : request.data().find("countries", id.getAsInt());
        return country != null ? country : request.data().list("countries").get(0).getAsJsonObject();
    }

    /**
     * A line is the product (or variant) sent, matched by its cart line id when it has one, else by
     * product id. Quantity 0 removes it; more than the stock is refused.
     */
    static void updateLine(ShopData data, List<JsonObject> cart, JsonObject sent) throws ShopServer.Failure {
        int id = sent.get("id").getAsInt();
        JsonElement lineId = sent.get("cart_item_id");
        int quantity = sent.has("quantity") ? sent.get("quantity").getAsInt() : 1;
        JsonObject line = null;
        for (JsonObject existing : cart) {
            boolean same = lineId != null && !lineId.isJsonNull()
                    ? existing.get("cart_item_id").getAsInt() == lineId.getAsInt()
                    : existing.get("id").getAsInt() == id;
            if (same) {
                line = existing;
            }
        }
        if (quantity <= 0) {
            cart.remove(line);
            return;
        }
        JsonObject item = data.item(id);
        if (item == null) {
            throw new ShopServer.Failure(404, "The product is no longer available.");
        }
        int stock = item.get("stock_qty").getAsInt();
        if (quantity > stock) {
            throw new ShopServer.Failure(422, "Only " + stock + " left in stock.");
        }
        if (line == null) {
            line = item.deepCopy();
            line.addProperty("cart_item_id", data.nextId());
            cart.add(line);
        }
        line.addProperty("quantity", quantity);
        if (sent.has("instructions")) {
            line.add("instructions", sent.get("instructions"));
        }
        line.addProperty("total_price", item.get("price").getAsFloat() * quantity);
    }

    private static JsonArray cart(List<JsonObject> lines) {
        JsonArray array = new JsonArray();
        lines.forEach(array::add);
        return array;
    }
}
