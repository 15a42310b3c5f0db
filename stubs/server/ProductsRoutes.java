package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.ShopServer.body;
import static server.ShopServer.key;
import static server.ShopServer.revamp;

/**
 * The products list's routes: products of a category, brand, collection or search term (filtered,
 * sorted, paged), the filter's options and price range, favourites, recently viewed products, recent
 * searches and search suggestions. The session user's favourites mark the products they answer with.
 */
final class ProductsRoutes implements ShopServer.Routes {

    /** The texts the app joins several ids or values with (RetailRepository, ProductListViewModel). */
    private static final String[] SEPARATORS = {key(52664888983552L), key(52798032969728L), key(52918292054016L), key(6455335845888L)};
    private static final String CATEGORY = key(52617644343296L);
    private static final String BRAND = key(52767968198656L);
    private static final String COLLECTION = key(52866752446464L);
    /** The texts the products list sends while no category, brand or collection is chosen (its fields' first values). */
    private static final List<String> NONE = List.of(key(5304284610560L), key(5325759447040L), key(5282809774080L));
    /** The price range's two option names: their values come back as the range's bounds. */
    private static final String MIN_PRICE = "min_price";
    private static final String MAX_PRICE = "max_price";
    /** A variant option group's filter key begins so (its code and "]" follow); the filter shows the "color" group's values as colours. */
    private static final String VARIANT_VALUES = "variant_values[";
    private static final String COLOUR = VARIANT_VALUES + "color]";

    @Override
    public void register(ShopServer server) {
        server.get(revamp(52578989637632L, 1), ProductsRoutes::products);
        server.get(revamp(54228257079296L, 1), ProductsRoutes::filters);
        server.get(revamp(50491635531776L, 1), request -> body(products(request, ids(request, request.data().favourites))));
        server.post(revamp(50624779517952L, 1), request -> {
            JsonElement id = request.field(key(50757923504128L));
            if (id == null || request.data().item(id.getAsInt()) == null) {
                throw new ShopServer.Failure(404, "The product is no longer available.");
            }
            List<Integer> list = ids(request, request.data().favourites);
            if (!list.contains(id.getAsInt())) {
                list.add(id.getAsInt());
            }
            return null;
        });
        server.delete(revamp(50826642980864L, 1), request -> {
            ids(request, request.data().favourites).remove(Integer.valueOf(number(request.query.get("product_id"))));
            return null;
        });
        server.get(revamp(54365696032768L, 1), request -> body(products(request, ids(request, request.data().viewed))));
        server.get(revamp(54163832569856L, 1), request -> {
            List<String> terms = request.data().searches.getOrDefault(request.user().get("id").getAsInt(), new ArrayList<>());
            JsonArray keywords = new JsonArray();
            int limit = request.query.containsKey("per_page") ? number(request.query.get("per_page")) : terms.size();
            for (int i = 0; i < Math.min(limit, terms.size()); i++) {
                keywords.add(keyword(i + 1, terms.get(i)));
            }
            return body(keywords);
        });
        server.get(revamp(53876069761024L, 1), request -> {
            JsonArray keywords = new JsonArray();
            for (JsonObject product : matching(request, null, null, null, request.query.get("search_key"))) {
                if (keywords.size() < 10) {
                    keywords.add(keyword(product.get("id").getAsInt(), product.get("name").getAsString()));
                }
            }
            return body(keywords);
        });
    }

    /** One page of the products that match the categories, brands, collections, search term and criteria sent. */
    private static Object products(ShopServer.Request request) throws ShopServer.Failure {
        Map<String, String> query = request.query;
        String term = query.get("search_key");
        List<JsonObject> found = matching(request, join(query.get("categories"), query.get(CATEGORY)),
                join(query.get("brands"), query.get(BRAND)), join(query.get("collections"), query.get(COLLECTION)), term);
        if (query.containsKey(MIN_PRICE)) {
            found.removeIf(product -> price(product) < Float.parseFloat(query.get(MIN_PRICE)));
        }
        if (query.containsKey(MAX_PRICE)) {
            found.removeIf(product -> price(product) > Float.parseFloat(query.get(MAX_PRICE)));
        }
        for (Map.Entry<String, String> criterion : query.entrySet()) {
            if (criterion.getKey().startsWith(VARIANT_VALUES)) {
                List<String> wanted = split(criterion.getValue());
                found.removeIf(product -> values(product, criterion.getKey()).stream().noneMatch(value -> wanted.contains(value.get("id").getAsString())));
            }
        }
        String sortBy = query.get("sort_by");
        if (sortBy != null) {
            Comparator<JsonObject> order = sortBy.equals(key(53029961203712L))
                    ? Comparator.comparing(product -> product.get("name").getAsString().toLowerCase(Locale.ROOT))
                    : Comparator.comparingDouble(ProductsRoutes::price);
            found.sort(key(53077205843968L).equals(query.get("order_by")) ? order.reversed() : order);
        }
        JsonObject user = request.token == null ? null : request.data().users.get(request.token);
        if (user != null && term != null && !term.isEmpty()) {
            List<String> terms = request.data().searches.computeIfAbsent(user.get("id").getAsInt(), id -> new CopyOnWriteArrayList<>());
            terms.remove(term);
            terms.add(0, term);
        }
        int perPage = query.containsKey("per_page") ? number(query.get("per_page")) : 10;
        int page = query.containsKey("page") ? number(query.get("page")) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, found.size()); i++) {
            items.add(found.get(i));
        }
        JsonObject answer = body(items);
        answer.getAsJsonObject("pagination").addProperty("last_page", Math.max(1, (found.size() + perPage - 1) / perPage));
        answer.getAsJsonObject("pagination").addProperty("total", found.size());
        return answer;
    }

    /** The filter of the products a list shows: their brands, and the range of their prices. */
    private static Object filters(ShopServer.Request request) throws ShopServer.Failure {
        Map<String, String> query = request.query;
        List<JsonObject> found = matching(request, join(query.get("categories"), null), join(query.get("brands"), null), join(query.get("collections"), null), null);
        JsonArray groups = new JsonArray();
        JsonArray brands = new JsonArray();
        List<String> seen = new ArrayList<>();
        float min = Float.MAX_VALUE;
        float max = 0;
        for (JsonObject product : found) {
            JsonObject brand = product.getAsJsonObject("brand");
            if (brand != null && !seen.contains(brand.get("id").getAsString())) {
                seen.add(brand.get("id").getAsString());
                brands.add(option(brand.get("id").getAsString(), brand.get("name").getAsString()));
            }
            min = Math.min(min, price(product));
            max = Math.max(max, price(product));
        }
        if (brands.size() > 1) {
            groups.add(group(BRAND, "Brands", "CHECKBOX", brands));
        }
        JsonArray colours = new JsonArray();
        for (JsonObject product : found) {
            for (JsonObject value : values(product, COLOUR)) {
                if (!seen.contains(COLOUR + value.get("id").getAsString())) {
                    seen.add(COLOUR + value.get("id").getAsString());
                    JsonObject colour = option(value.get("id").getAsString(), value.get("name").getAsString());
                    colour.addProperty("color_code", value.get("value").getAsString());
                    colour.addProperty("display_value", value.get("name").getAsString());
                    colours.add(colour);
                }
            }
        }
        if (colours.size() > 0) {
            groups.add(group(COLOUR, "Colour", "CHECKBOX", colours));
        }
        if (!found.isEmpty()) {
            JsonArray range = new JsonArray();
            range.add(option(String.valueOf(min), MIN_PRICE));
            range.add(option(String.valueOf(max), MAX_PRICE));
            groups.add(group("price", "Price", "RANGE", range));
        }
        return body(groups);
    }

    /**
     * The catalogue's products in its order (a category counts its sub-categories' products) that
     * match every list given; the term matches a name or description, whatever the case.
     */
    private static List<JsonObject> matching(ShopServer.Request request, String categories, String brands, String collections, String term) {
        ShopData data = request.data();
        List<Integer> favourites = request.token == null || data.users.get(request.token) == null ? new ArrayList<>()
                : data.favourites.getOrDefault(data.users.get(request.token).get("id").getAsInt(), new ArrayList<>());
        List<String> categoryIds = split(categories);
        for (JsonElement category : data.list("categories")) {
            if (categoryIds.contains(category.getAsJsonObject().get("id").getAsString()) && category.getAsJsonObject().has("children")) {
                for (JsonElement child : category.getAsJsonObject().getAsJsonArray("children")) {
                    categoryIds.add(child.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.list("products")) {
            JsonObject product = element.getAsJsonObject();
            String text = (product.get("name").getAsString() + " " + (product.has("description") ? product.get("description").getAsString() : "")).toLowerCase(Locale.ROOT);
            boolean match = (categories == null || categoryIds.contains(product.get("category_id").getAsString()))
                    && (brands == null || product.has("brand") && split(brands).contains(product.getAsJsonObject("brand").get("id").getAsString()))
                    && (collections == null || product.has("collections") && containsAny(product.getAsJsonArray("collections"), split(collections)) || HomeRoutes.inCollection(data, product, split(collections)))
                    && (term == null || text.contains(term.toLowerCase(Locale.ROOT)));
            if (match) {
                JsonObject copy = product.deepCopy();
                copy.addProperty("is_favourite", favourites.contains(product.get("id").getAsInt()));
                found.add(copy);
            }
        }
        return found;
    }

    /** The products of those ids, in that order, marked as the session user's favourites or not. */
    private static JsonArray products(ShopServer.Request request, List<Integer> ids) {
        List<JsonObject> all = matching(request, null, null, null, null);
        JsonArray array = new JsonArray();
        for (int id : ids) {
            all.stream().filter(product -> product.get("id").getAsInt() == id).findFirst().ifPresent(array::add);
        }
        return array;
    }

    /** The session user's list in that map (401 without a session). */
    private static List<Integer> ids(ShopServer.Request request, Map<Integer, List<Integer>> lists) throws ShopServer.Failure {
        return lists.computeIfAbsent(request.user().get("id").getAsInt(), id -> new CopyOnWriteArrayList<>());
    }

    /** The values of the product's variant option group that a filter key names (variant_values[code]). */
    private static List<JsonObject> values(JsonObject product, String key) {
        List<JsonObject> values = new ArrayList<>();
        for (JsonElement variant : product.has("variants") ? product.getAsJsonArray("variants") : new JsonArray()) {
            if (key.equals(VARIANT_VALUES + variant.getAsJsonObject().get("code").getAsString() + "]")) {
                variant.getAsJsonObject().getAsJsonArray("values").forEach(value -> values.add(value.getAsJsonObject()));
            }
        }
        return values;
    }

    private static List<String> split(String joined) {
        List<String> parts = new ArrayList<>();
        if (joined != null) {
            String text = joined;
            for (String separator : SEPARATORS) {
                text = text.replace(separator, ",");
            }
            for (String part : text.split(",")) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        return parts;
    }

    private static String join(String ids, String chosen) {
        ids = ids == null || NONE.contains(ids) ? null : ids;
        return ids == null ? chosen : chosen == null ? ids : ids + "," + chosen;
    }

    private static boolean containsAny(JsonArray values, List<String> wanted) {
        for (JsonElement value : values) {
            if (wanted.contains(value.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static float price(JsonObject product) {
        return product.get("price").getAsFloat();
    }

    private static int number(String text) throws ShopServer.Failure {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new ShopServer.Failure(422, "Not a number: " + text);
        }
    }

    private static JsonObject keyword(int id, String name) {
        JsonObject keyword = new JsonObject();
        keyword.addProperty("id", id);
        keyword.addProperty("name", name);
        return keyword;
    }

    private static JsonObject option(String value, String name) {
        JsonObject option = new JsonObject();
        option.addProperty("value", value);
        option.addProperty("name", name);
        return option;
    }

    private static JsonObject group(String key, String name, String type, JsonArray options) {
        JsonObject group = new JsonObject();
        group.addProperty("enabled", 1);
        group.addProperty("key", key);
        group.addProperty("name", name);
        group.addProperty("type", type);
        group.add("options", options);
        return group;
    }
}
