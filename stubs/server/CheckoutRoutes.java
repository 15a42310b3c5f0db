/*
 * Serves the basket and checkout endpoints for the session's user. summary adds each cart line's
 * price times quantity and takes off a promo discount: one discount type subtracts the value up to
 * the total, and any other takes that percentage. It then converts redeemed points by
 * points_per_unit and adds the delivery fee unless the order is picked up or the promo ships free.
 * placeOrder checks the cart, the payment method, the branch and date or the address and slot, and
 * a guest's contact fields, then builds the order from that summary. Cash orders empty the cart at
 * once; others get a payment page whose pay button marks the order paid and empties its owner's
 * cart.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

import static server.ShopServer.body;
import static server.ShopServer.key;
import static server.ShopServer.revamp;

/**
 * Basket and checkout: the checkout configuration (payment methods, notes, repetitions), promo codes,
 * loyalty points, pickup branches, delivery time slots, the price summary, placing an order, the
 * online payment page, and the suggestions shown after an order. Data: stubs/server/data/checkout.json.
 */
final class CheckoutRoutes implements ShopServer.Routes {

    /** The order's payment page: GET shows it, POST .../pay pays and goes on to .../success. */
    static final String PAYMENT = "/payment/";

    @Override
    public void register(ShopServer server) {
        server.get(revamp(51775830753280L, 0), request -> {
            JsonObject configuration = new JsonObject();
            configuration.add("payment_method", request.data().list("payment_methods"));
            configuration.add("notes", request.data().list("checkout_notes"));
            configuration.add("reptation_date", request.data().list("repetitions"));
            return body(configuration);
        });
        server.post(revamp(55825984913408L, 1), request -> {
            JsonObject promo = promo(request.data(), text(request.field(key(55989193670656L))));
            if (request.data().cart(request.user()).isEmpty()) {
                throw new ShopServer.Failure(422, "Add products to the basket first.");
            }
            JsonObject answer = new JsonObject();
            answer.add("discount_type", promo.get("discount_type"));
            answer.addProperty("discount_rate", 0);
            answer.add("amount_after_discount", promo.get("value"));
            answer.addProperty("has_free_shipping", promo.has("has_free_shipping") && promo.get("has_free_shipping").getAsBoolean());
            return body(answer);
        });
        server.post(revamp(56822417326080L, 1), request -> {
            points(request.user(), request.field(key(57032870723584L)).getAsInt());
            return null;
        });
        // RetailRepository.getUserProfile (checkout asks it for the user's email and phone)
        server.get(revamp(49748606189568L, 1), request -> {
            JsonObject user = request.user().deepCopy();
            user.remove("password");
            user.remove("addresses");
            return body(user);
        });
        server.get(revamp(60735132532736L, 1), request -> body(branches(request.data())));
        server.get(revamp(55022826029056L, 1), request -> body(request.data().list("time_slots")));
        // The summary's keys carry: address id, branch id, points, promo code, payment method id.
        server.post(revamp(55387898249216L, 1), request -> body(summary(request.data(), request.user(),
                text(request.field(key(55585466744832L))) != null, text(request.field(key(55718610731008L))),
                text(request.field(key(55658481188864L))))));
        server.post(revamp(55143085113344L, 1), CheckoutRoutes::placeOrder);
        server.get(revamp(56053618180096L, 1), request -> {
            JsonObject block = new JsonObject();
            block.addProperty("id", 1);
            block.addProperty("type", "categories");
            block.add("value", request.data().list("categories"));
            JsonArray blocks = new JsonArray();
            blocks.add(block);
            return body(blocks);
        });
        server.get(PAYMENT + "*", request -> request.path.matches(".*/(success|failure)") ? new ShopServer.Html("<html><body><h1>" + request.query + "</h1></body></html>")
                : new ShopServer.Html("<html><body><h1>Pay order "
                + payable(request).get("id") + "</h1><p>" + payable(request).get("grand_total")
                + "</p><form method=\"post\" action=\"" + request.path + "/pay\"><button>Pay</button></form><form method=\"post\" action=\""
                + request.path + "/cancel\"><button>Cancel</button></form></body></html>"));
        server.post(PAYMENT + "*", request -> {
            String path = request.path.substring(0, request.path.lastIndexOf('/'));
            JsonObject order = payable(request.data(), path);
            String end = "http://127.0.0.1:" + ShopServer.PORT + path;
            if (request.path.endsWith("/cancel")) {
                return new ShopServer.Redirect(end + "/failure?message=The+payment+was+cancelled.");
            }
            order.addProperty("paid", true);
            request.data().cart(owner(request.data(), order)).clear();
            return new ShopServer.Redirect(end + "/success?orderId=" + order.get("id").getAsInt());
        });
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() || element.getAsString().isEmpty() ? null : element.getAsString();
    }

    private static JsonObject promo(ShopData data, String code) throws ShopServer.Failure {
        for (JsonElement element : data.list("promo_codes")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(String.valueOf(code))) {
                return element.getAsJsonObject();
            }
        }
        throw new ShopServer.Failure(422, "The promo code " + code + " is not valid.");
    }

    /** The points' value in money; more points than the user has are refused. */
    private static float points(JsonObject user, int points) throws ShopServer.Failure {
        int balance = user.has("points") ? user.get("points").getAsInt() : 0;
        if (points <= 0 || points > balance) {
            throw new ShopServer.Failure(422, "You have " + balance + " points to redeem.");
        }
        return points;
    }

    /** The catalogue's branches as the app's Store reads them. */
    private static JsonArray branches(ShopData data) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.list("branches")) {
            JsonObject branch = element.getAsJsonObject();
            JsonObject store = new JsonObject();
            store.add("id", branch.get("id"));
            store.add("name", branch.get("name"));
            store.add("address", branch.get("address"));
            store.add("telephone", branch.get("phone"));
            store.addProperty("lat", branch.get("latitude").getAsString());
            store.addProperty("lan", branch.get("longitude").getAsString());
            list.add(store);
        }
        return list;
    }

    /** The price summary of the user's cart: promo discount, points, and delivery unless picked up. */
    static JsonObject summary(ShopData data, JsonObject user, boolean pickup, String promoCode, String points) throws ShopServer.Failure {
        float total = 0;
        for (JsonObject line : data.cart(user)) {
            total += line.get("price").getAsFloat() * line.get("quantity").getAsInt();
        }
        float discount = 0;
        boolean freeShipping = false;
        if (promoCode != null) {
            JsonObject promo = promo(data, promoCode);
            float value = promo.get("value").getAsFloat();
            discount = promo.get("discount_type").getAsString().equals(key(45857365819392L)) ? Math.min(value, total) : total * value / 100;
            freeShipping = promo.has("has_free_shipping") && promo.get("has_free_shipping").getAsBoolean();
        }
        float loyalty = points == null ? 0 : points(user, Integer.parseInt(points)) / data.catalogue.get("points_per_unit").getAsFloat();
        float shipping = pickup || freeShipping ? 0 : data.catalogue.get("delivery_fee").getAsFloat();
        JsonObject summary = new JsonObject();
        summary.addProperty("total_price", total);
        summary.addProperty("discount", discount);
        summary.addProperty("loyaltyDiscount", loyalty);
        summary.addProperty("cart_rules_discounted_price", 0);
        summary.addProperty("vat", 0);
        summary.addProperty("shipping_rate", shipping);
        summary.addProperty("final_total_price", total - discount + shipping);
        summary.addProperty("final_total_price_after_loyalty", Math.max(0, total - discount + shipping - loyalty));
        return summary;
    }

    /**
     * Places the session user's cart as an order (OrdersRoutes.place): delivery to one of the user's
     * addresses in a time slot, or pickup at a branch on a date; a guest also sends name, email and
     * phone. Cash orders empty the cart now, others when paid on the payment page.
     */
    private static Object placeOrder(ShopServer.Request request) throws ShopServer.Failure {
        ShopData data = request.data();
        JsonObject user = request.user();
        List<JsonObject> cart = data.cart(user);
        if (cart.isEmpty()) {
            throw new ShopServer.Failure(422, "Your basket is empty.");
        }
        JsonObject method = null;
        for (JsonElement element : data.list("payment_methods")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(text(request.field("payment_method")))) {
                method = element.getAsJsonObject();
            }
        }
        if (method == null) {
            throw new ShopServer.Failure(422, "Choose a payment method.");
        }
        boolean pickup = request.field("is_pickup") != null && request.field("is_pickup").getAsBoolean();
        JsonElement address = JsonNull.INSTANCE;
        JsonObject branch = null;
        JsonObject slot = null;
        if (pickup) {
            for (JsonElement element : branches(data)) {
                if (request.field("pickup_branch_id") != null && element.getAsJsonObject().get("id").getAsInt() == request.field("pickup_branch_id").getAsInt()) {
                    branch = element.getAsJsonObject();
                }
            }
            if (branch == null || text(request.field("pickup_date")) == null) {
                throw new ShopServer.Failure(422, "Choose a pickup branch and date.");
            }
        } else {
            for (JsonElement element : AccountRoutes.addresses(data, user)) {
                if (request.field("address_id") != null && element.getAsJsonObject().get("id").getAsInt() == request.field("address_id").getAsInt()) {
                    address = element;
                }
            }
            if (address.isJsonNull()) {
                throw new ShopServer.Failure(422, "Choose a delivery address.");
            }
            if (request.field("time_section_id") != null && !request.field("time_section_id").isJsonNull()) {
                slot = data.find("time_slots", request.field("time_section_id").getAsInt());
                if (slot == null) {
                    throw new ShopServer.Failure(422, "The delivery time is not available.");
                }
            }
        }
        boolean guest = user.get("email") == null || user.get("email").isJsonNull();
        if (guest && (text(request.field("name")) == null || text(request.field("email")) == null || text(request.field("phone")) == null)) {
            throw new ShopServer.Failure(422, "Name, email and phone are required.");
        }
        JsonObject summary = summary(data, user, pickup, text(request.field("promocode")), text(request.field("redeem_points")));
        JsonArray items = new JsonArray();
        cart.forEach(items::add);
        JsonObject order = OrdersRoutes.place(data, user, "Order", items, address);
        order.addProperty("title", "Order " + order.get("id").getAsInt());
        order.add("payment_method", method.get("name"));
        order.addProperty("is_delivery", !pickup);
        order.addProperty("is_pickup", pickup);
        order.add("branch", branch);
        order.add("delivery_time_slot", slot);
        order.add("pickup_date", request.field("pickup_date"));
        order.add("delivery_time", request.field("delivery_date"));
        order.add("notes", request.field("note"));
        order.add("promocode", request.field("promocode"));
        for (String field : new String[]{"name", "email", "phone"}) {
            if (guest) {
                order.add(field.equals("name") ? "recipient_name" : field, request.field(field));
            }
        }
        order.add("subtotal", summary.get("total_price"));
        order.add("delivery_fee", summary.get("shipping_rate"));
        order.add("shipping_fee", summary.get("shipping_rate"));
        order.add("discount", summary.get("discount"));
        order.addProperty("tax", 0);
        for (String field : new String[]{"total", "total_amount", "grand_total"}) {
            order.add(field, summary.get("final_total_price_after_loyalty"));
        }
        boolean cash = method.get("key").getAsString().equals(key(45964740001792L));
        order.addProperty("paid", false);
        JsonObject result = new JsonObject();
        result.add("order_id", order.get("id"));
        result.addProperty("earned_points", (int) order.get("grand_total").getAsFloat());
        result.add("target_points", data.catalogue.get("target_points"));
        if (cash) {
            cart.clear();
        } else {
            result.addProperty("payment_url", "http://127.0.0.1:" + ShopServer.PORT + PAYMENT + order.get("id").getAsInt());
        }
        return body(result);
    }

    private static JsonObject payable(ShopServer.Request request) throws ShopServer.Failure {
        return payable(request.data(), request.path);
    }

    /** The unpaid order whose id ends the path /payment/<id>. */
    private static JsonObject payable(ShopData data, String path) throws ShopServer.Failure {
        String id = path.substring(PAYMENT.length());
        for (List<JsonObject> orders : data.orders.values()) {
            for (JsonObject order : orders) {
                if (order.get("id").getAsString().equals(id) && order.has("paid") && !order.get("paid").getAsBoolean()) {
                    return order;
                }
            }
        }
        throw new ShopServer.Failure(404, "There is no unpaid order " + id + ".");
    }

    private static JsonObject owner(ShopData data, JsonObject order) {
        for (JsonObject user : data.users.values()) {
            if (data.orders.getOrDefault(user.get("id").getAsInt(), List.of()).contains(order)) {
                return user;
            }
        }
        throw new IllegalStateException("order without user");
    }
}
