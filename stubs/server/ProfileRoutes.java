/*
 * Registers the profile routes on ShopServer, each reading the per-request ShopData and wrapping
 * its result with body(); bad input throws ShopServer.Failure with 422, a missing item 404, and
 * request.user() gives 401 without a known session. Profile edits and password changes write
 * straight into the session's user object held in ShopData.users, so later requests with that
 * token see them. Points are summed from the user's loyalty_history entries and priced by the
 * catalogue's loyalty rules. contentList filters content_items by the optional key, category_id
 * and tag_id, cuts one page (default 1, 10 per page), and overwrites the envelope's pagination
 * with the filtered count.
 */
package server;

import static server.ShopServer.body;
import static server.ShopServer.key;
import static server.ShopServer.revamp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile's routes: edit the session user's details and password, the user's loyalty points
 * and their history, the contact-us message, the FAQ, the content sections (blogs) with their
 * paged items and an item's details, and the web pages (privacy, terms, help...). Their data is
 * stubs/server/data/profile.json; a message sent is kept in ShopData.contactMessages.
 */
final class ProfileRoutes implements ShopServer.Routes {

    @Override
    public void register(ShopServer server) {
        // RetailRepository.updateProfile: the RegisterRequest's name and phone (and email when sent).
        server.put(revamp(49860275339264L, 1), request -> {
            JsonObject user = request.user();
            String name = text(request.field("name"));
            if (name == null || name.trim().isEmpty()) {
                throw new ShopServer.Failure(422, "The name field is required.");
            }
            user.addProperty("name", name);
            for (String field : new String[]{"phone", "email"}) {
                if (text(request.field(field)) != null) {
                    user.add(field, request.field(field));
                }
            }
            return body(copy(user));
        });
        // changePassword: the current password must match the account's.
        server.post(revamp(49220325212160L, 1), request -> {
            JsonObject user = request.user();
            String old = text(request.field("old_password"));
            String next = text(request.field("new_password"));
            if (!user.has("password") || !user.get("password").getAsString().equals(old)) {
                throw new ShopServer.Failure(422, "The current password is incorrect.");
            }
            if (next == null || next.length() < 6) {
                throw new ShopServer.Failure(422, "The new password must be at least 6 characters.");
            }
            user.addProperty("password", next);
            return body(JsonNull.INSTANCE);
        });
        server.get(revamp(57153129807872L, 1), request -> body(points(request.data(), request.user())));
        server.get(revamp(57333518434304L, 1), request -> body(history(request.data(), request.user())));
        // contactUs: name, phone, email and message; all four are needed.
        server.post(revamp(61774514618368L, 1), request -> {
            JsonObject message = new JsonObject();
            String[][] fields = {{"name", key(61821759258624L)}, {"phone", key(61847529062400L)},
                    {"email", key(61881888800768L)}, {"message", key(61916248539136L)}};
            for (String[] field : fields) {
                String value = text(request.field(field[1]));
                if (value == null || value.trim().isEmpty()) {
                    throw new ShopServer.Failure(422, "The " + field[0] + " field is required.");
                }
                message.addProperty(field[0], value);
            }
            request.data().contactMessages.add(message);
            return body("Thank you " + message.get("name").getAsString() + ", we will answer you at "
                    + message.get("email").getAsString() + ".");
        });
        server.get(revamp(59700045414400L, 0), request -> body(request.data().list("faq")));
        server.get(revamp(59863254171648L, 1), request -> {
            JsonObject sections = new JsonObject();
            sections.add("sections", request.data().list("content_sections"));
            return body(sections);
        });
        server.get(revamp(59919088746496L, 1) + "*", request -> body(section(request, revamp(59919088746496L, 1))));
        server.get(revamp(59953448484864L, 1), ProfileRoutes::contentList);
        server.get(revamp(60043642798080L, 1) + "*", ProfileRoutes::contentDetails);
        // getWebViewData: decode(59717225283584) + the page's route, outside the revamp prefix.
        server.get("/" + key(59717225283584L) + "*", request -> {
            String route = request.path.substring(key(59717225283584L).length() + 1);
            for (JsonElement page : request.data().list("pages")) {
                if (page.getAsJsonObject().getAsJsonArray("routes").contains(new JsonPrimitive(route))) {
                    return body(page);
                }
            }
            throw new ShopServer.Failure(404, "The page was not found.");
        });
    }

    /**
     * The user's points: gained less redeemed in their history, each point worth point_value; a
     * redemption takes points_to_redeem points, and price_to_get is what one point costs to earn.
     */
    static JsonObject points(ShopData data, JsonObject user) {
        JsonObject rules = data.catalogue.getAsJsonObject("loyalty");
        float value = rules.get("point_value").getAsFloat();
        int gained = 0;
        int redeemed = 0;
        for (JsonElement entry : history(data, user)) {
            gained += entry.getAsJsonObject().get("points_gained").getAsInt();
            redeemed += entry.getAsJsonObject().get("points_redeemed").getAsInt();
        }
        JsonObject info = new JsonObject();
        info.addProperty("userPoints", gained - redeemed);
        info.addProperty("userPointsPrice", (gained - redeemed) * value);
        info.addProperty("userRedeemedPointsPrice", redeemed * value);
        info.addProperty("points_to_redeem", rules.get("points_to_redeem").getAsInt());
        info.addProperty("price_to_redeem", rules.get("points_to_redeem").getAsInt() * value);
        info.add("price_to_get", rules.get("price_to_get"));
        return info;
    }

    /** The loyalty_history entries of the user, oldest first. */
    static JsonArray history(ShopData data, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement entry : data.list("loyalty_history")) {
            if (entry.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) {
                list.add(entry);
            }
        }
        return list;
    }

    /** The section whose section_type ends the path, with its categories. */
    private static JsonObject section(ShopServer.Request request, String path) throws ShopServer.Failure {
        String type = request.path.substring(path.length());
        for (JsonElement section : request.data().list("content_sections")) {
            if (type.equals(text(section.getAsJsonObject().get("section_type")))) {
                return section.getAsJsonObject();
            }
        }
        throw new ShopServer.Failure(404, "The section was not found.");
    }

    /** One page of the items of a section (key), a category and a tag, each when sent. */
    private static Object contentList(ShopServer.Request request) throws ShopServer.Failure {
        String type = request.query.get("key");
        String category = request.query.get("category_id");
        String tag = request.query.get("tag_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : request.data().list("content_items")) {
            JsonObject item = element.getAsJsonObject();
            if ((type == null || type.equals(item.get("section_type").getAsString()))
                    && (category == null || category.equals(item.get("category_id").getAsString()))
                    && (tag == null || item.getAsJsonArray("tags").contains(new JsonPrimitive(number(tag))))) {
                found.add(item);
            }
        }
        int page = request.query.containsKey("page") ? number(request.query.get("page")) : 1;
        int perPage = request.query.containsKey("per_page") ? number(request.query.get("per_page")) : 10;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(found.size(), page * perPage); i++) {
            rows.add(row(found.get(i)));
        }
        JsonObject answer = body(rows);
        answer.getAsJsonObject("pagination").addProperty("last_page", Math.max(1, (found.size() + perPage - 1) / perPage));
        answer.getAsJsonObject("pagination").addProperty("total", found.size());
        return answer;
    }

    /** An item's details: its texts, its tags, up to three other items of its section, its products. */
    private static Object contentDetails(ShopServer.Request request) throws ShopServer.Failure {
        int id = number(request.path.substring(revamp(60043642798080L, 1).length()));
        JsonObject item = null;
        for (JsonElement element : request.data().list("content_items")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                item = element.getAsJsonObject();
            }
        }
        if (item == null) {
            throw new ShopServer.Failure(404, "The content was not found.");
        }
        JsonObject details = new JsonObject();
        for (String field : new String[]{"title", "subtitle", "summary", "html"}) {
            details.add(field, item.get(field));
        }
        JsonArray tags = new JsonArray();
        for (JsonElement tag : request.data().list("content_tags")) {
            if (item.getAsJsonArray("tags").contains(tag.getAsJsonObject().get("id"))) {
                tags.add(tag);
            }
        }
        details.add("tags", tags);
        JsonArray recent = new JsonArray();
        for (JsonElement element : request.data().list("content_items")) {
            JsonObject other = element.getAsJsonObject();
            if (other != item && other.get("section_type").equals(item.get("section_type")) && recent.size() < 3) {
                recent.add(row(other));
            }
        }
        details.add("recent_items", recent);
        JsonArray products = new JsonArray();
        for (JsonElement product : item.getAsJsonArray("products")) {
            JsonObject found = request.data().item(product.getAsInt());
            if (found != null) {
                products.add(found);
            }
        }
        details.add("products", products);
        return body(details);
    }

    /** The list row of an item. */
    private static JsonObject row(JsonObject item) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "title", "screen_name", "description", "image_url"}) {
            row.add(field, item.get(field));
        }
        return row;
    }

    /** The user as the app gets it: without the password and the saved addresses. */
    private static JsonObject copy(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("addresses");
        return copy;
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(String text) throws ShopServer.Failure {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new ShopServer.Failure(422, "Not a number: " + text);
        }
    }
}
