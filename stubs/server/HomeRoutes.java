package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.ShopServer.body;
import static server.ShopServer.key;
import static server.ShopServer.revamp;

/**
 * Home's routes: the home page's sections (paged; each section's first items inline), the further
 * pages of one section's items, the promotion popup, and the survey (the form the session has not
 * answered yet, a form by id, and an answer). The data's "home" list names each section's type and
 * source; the items come from the catalogue ("categories", "brands", "concerns", "products") and
 * home's own lists ("banners", "ads", "collections", "blogs", "promotions", "surveys").
 */
final class HomeRoutes implements ShopServer.Routes {

    @Override
    public void register(ShopServer server) {
        server.get(revamp(51900384804864L, 2), request -> {
            JsonArray blocks = new JsonArray();
            int count = number(request.query, "content_count", Integer.MAX_VALUE);
            for (JsonElement entry : request.data().list("home")) {
                blocks.add(block(request.data(), entry.getAsJsonObject(), count));
            }
            return paged(blocks, number(request.query, "page", 1), number(request.query, "per_page", blocks.size()));
        });
        String section = revamp(51947629445120L, 1);
        server.get(section + "*", request -> {
            JsonObject entry = request.data().find("home", number(request.path.substring(section.length())));
            if (entry == null) {
                throw new ShopServer.Failure(404, "This section is no longer available.");
            }
            return paged(items(request.data(), entry), number(request.query, "inner_page", 1), number(request.query, "per_page", Integer.MAX_VALUE));
        });
        server.get(revamp(52072183496704L, 1), request -> {
            String today = LocalDate.now().toString();
            for (JsonElement promotion : request.data().list("promotions")) {
                JsonObject candidate = promotion.getAsJsonObject();
                if (candidate.get("from").getAsString().compareTo(today) <= 0 && candidate.get("to").getAsString().compareTo(today) >= 0) {
                    return body(candidate);
                }
            }
            return body(new JsonObject());
        });
        server.get(revamp(60829621813248L, 0), request -> {
            Integer user = userId(request);
            for (JsonElement survey : request.data().list("surveys")) {
                if (!answered(request.data(), survey.getAsJsonObject().get("id").getAsInt(), user)) {
                    return body(survey);
                }
            }
            return body(new JsonObject());
        });
        String survey = revamp(60911226191872L, 0) + key(60958470832128L);
        server.get(survey + "*", request -> body(survey(request.data(), number(request.path.substring(survey.length())))));
        server.post(revamp(60967060766720L, 0), request -> {
            JsonObject answer = request.body.getAsJsonObject();
            JsonObject form = survey(request.data(), answer.get("survey_id").getAsInt());
            List<Integer> chosen = new ArrayList<>();
            answer.getAsJsonArray("options").forEach(option -> chosen.add(option.getAsInt()));
            // one option of each question, none of another survey's
            for (JsonElement question : form.getAsJsonArray("sections")) {
                long picked = question.getAsJsonObject().getAsJsonArray("options").asList().stream()
                        .filter(option -> chosen.contains(option.getAsJsonObject().get("id").getAsInt())).count();
                if (picked != 1) {
                    throw new ShopServer.Failure(422, "Please answer every question once.");
                }
            }
            if (chosen.size() != form.getAsJsonArray("sections").size()) {
                throw new ShopServer.Failure(422, "Please answer every question once.");
            }
            JsonObject kept = answer.deepCopy();
            Integer user = userId(request);
            if (!kept.has("user_id") && user != null) {
                kept.addProperty("user_id", user);
            }
            request.data().surveyAnswers.add(kept);
            return null;
        });
    }

    /** One home block: its id, the app's text for its type, and its value (the first count items). */
    private static JsonObject block(ShopData data, JsonObject entry, int count) {
        JsonObject block = new JsonObject();
        block.add("id", entry.get("id"));
        String type = entry.get("type").getAsString();
        block.addProperty("type", key(TYPES.getOrDefault(type, 0L)));
        JsonArray items = items(data, entry);
        JsonArray first = new JsonArray();
        for (int i = 0; i < Math.min(count, items.size()); i++) {
            first.add(items.get(i));
        }
        switch (type) {
            case "collection":
                JsonObject collection = collection(data, entry).deepCopy();
                collection.remove("product_ids");
                collection.add("products", first);
                block.add("value", collection);
                break;
            case "blogs":
                block.add("value", data.find("blogs", entry.get("blog").getAsInt()));
                break;
            case "embedded_html":
                block.add("value", entry.get("html"));
                break;
            default:
                block.add("value", first);
        }
        return block;
    }

    /** The app's texts for the section types (ContentBlock.getSectionType). */
    private static final Map<String, Long> TYPES = Map.of("collection", 45049911967744L, "categories", 45097156608000L,
            "slider", 45144401248256L, "embedded_html", 45174466019328L, "ads", 45234595561472L, "brands", 45251775430656L,
            "concern", 45281840201728L, "blogs", 45316199940096L);

    /** All items of a section, in the data's order. */
    private static JsonArray items(ShopData data, JsonObject entry) {
        JsonArray items = new JsonArray();
        switch (entry.get("type").getAsString()) {
            case "slider":
                return data.list("banners");
            case "ads":
                return data.list("ads");
            case "concern":
                return data.list("concerns");
            case "categories":
                for (JsonElement element : data.list("categories")) {
                    JsonObject category = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("id", category.get("id"));
                    item.add("name", category.get("name"));
                    item.add("image", category.get("image"));
                    item.addProperty("has_sub_categories", category.has("children") && category.getAsJsonArray("children").size() > 0);
                    items.add(item);
                }
                return items;
            case "brands":
                for (JsonElement element : data.list("brands")) {
                    JsonObject brand = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("id", brand.get("id"));
                    item.add("name", brand.get("name"));
                    item.add("icon", brand.get("image"));
                    items.add(item);
                }
                return items;
            case "collection":
                for (JsonElement id : collection(data, entry).getAsJsonArray("product_ids")) {
                    JsonObject product = data.find("products", id.getAsInt());
                    if (product != null) {
                        items.add(product);
                    }
                }
                return items;
            default:
                return items;
        }
    }

    private static JsonObject collection(ShopData data, JsonObject entry) {
        String id = entry.get("collection").getAsString();
        for (JsonElement collection : data.list("collections")) {
            if (collection.getAsJsonObject().get("id").getAsString().equals(id)) {
                return collection.getAsJsonObject();
            }
        }
        throw new IllegalStateException("home.json names an unknown collection " + id);
    }

    /** Whether the collection (home.json "collections") holds the product: the products list's collection filter. */
    static boolean inCollection(ShopData data, JsonObject product, List<String> collections) {
        for (JsonElement collection : data.list("collections")) {
            if (collections.contains(collection.getAsJsonObject().get("id").getAsString())
                    && collection.getAsJsonObject().getAsJsonArray("product_ids").contains(product.get("id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject survey(ShopData data, int id) throws ShopServer.Failure {
        JsonObject survey = data.find("surveys", id);
        if (survey == null) {
            throw new ShopServer.Failure(404, "This survey is no longer available.");
        }
        return survey;
    }

    private static boolean answered(ShopData data, int survey, Integer user) {
        for (JsonObject answer : data.surveyAnswers) {
            if (answer.get("survey_id").getAsInt() == survey && user != null && answer.has("user_id")
                    && answer.get("user_id").getAsInt() == user) {
                return true;
            }
        }
        return false;
    }

    /** The session's user id, or null without a known session. */
    private static Integer userId(ShopServer.Request request) {
        JsonObject user = request.token == null ? null : request.data().users.get(request.token);
        return user == null ? null : user.get("id").getAsInt();
    }

    /** One page of the list in the revamp envelope, with its last page. */
    private static JsonObject paged(JsonArray all, int page, int size) {
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), (long) page * size); i++) {
            part.add(all.get(i));
        }
        JsonObject answer = body(part);
        answer.getAsJsonObject("pagination").addProperty("last_page", Math.max(1, ((long) all.size() + size - 1) / Math.max(1, size)));
        answer.getAsJsonObject("pagination").addProperty("total", all.size());
        return answer;
    }

    private static int number(Map<String, String> query, String name, int fallback) throws ShopServer.Failure {
        return query.containsKey(name) ? number(query.get(name)) : fallback;
    }

    private static int number(String text) throws ShopServer.Failure {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new ShopServer.Failure(422, "Not a number: " + text);
        }
    }
}
