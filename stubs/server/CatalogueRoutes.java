package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static server.ShopServer.body;
import static server.ShopServer.key;
import static server.ShopServer.revamp;

/**
 * The catalogue's routes: the top categories (paged), one category with its sub-categories, the
 * brands (all, or those whose products lie in a category) and the concerns (paged, legacy API).
 * Categories keep their sub-categories as "children" in the data; the app reads them as
 * "sub_categories".
 */
final class CatalogueRoutes implements ShopServer.Routes {

    @Override
    public void register(ShopServer server) {
        server.get(revamp(52243982188544L, 1), request -> {
            JsonArray all = new JsonArray();
            for (JsonElement category : request.data().list("categories")) {
                all.add(category(category.getAsJsonObject(), false));
            }
            return paged(all, request.query, "per_page", true);
        });
        String details = revamp(52407190945792L, 1) + key(52510270160896L);
        server.get(details + "*", request -> {
            JsonObject category = find(request.data().list("categories"), request.path.substring(details.length()));
            if (category == null) {
                throw new ShopServer.Failure(404, "The category is no longer available.");
            }
            return body(category(category, true));
        });
        server.get(revamp(52518860095488L, 1), request -> body(brands(request.data(), request.query.get("category_id"))));
        server.get("/" + key(58918361366528L), request -> paged(request.data().list("concerns"), request.query, "perPage", false));
    }

    /** The app's category: has_sub_categories always, sub_categories when asked for. */
    private static JsonObject category(JsonObject data, boolean withChildren) {
        JsonObject category = new JsonObject();
        category.add("id", data.get("id"));
        category.add("name", data.get("name"));
        category.add("image", data.get("image"));
        JsonArray children = data.has("children") ? data.getAsJsonArray("children") : new JsonArray();
        category.addProperty("has_sub_categories", children.size() > 0);
        if (withChildren) {
            JsonArray subCategories = new JsonArray();
            for (JsonElement child : children) {
                subCategories.add(category(child.getAsJsonObject(), false));
            }
            category.add("sub_categories", subCategories);
        }
        return category;
    }

    /** A top category or a sub-category by id. */
    private static JsonObject find(JsonArray categories, String id) {
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("id").getAsString().equals(id)) {
                return category;
            }
            JsonObject child = category.has("children") ? find(category.getAsJsonArray("children"), id) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Every brand, or only the brands of the products in the category and its sub-categories. */
    private static JsonArray brands(ShopData data, String categoryId) {
        boolean all = categoryId == null || categoryId.isEmpty();
        Set<String> categories = new HashSet<>();
        JsonObject category = all ? null : find(data.list("categories"), categoryId);
        if (category != null) {
            categories.add(categoryId);
            if (category.has("children")) {
                for (JsonElement child : category.getAsJsonArray("children")) {
                    categories.add(child.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        Set<String> brandIds = new HashSet<>();
        for (JsonElement product : data.list("products")) {
            JsonObject item = product.getAsJsonObject();
            if (item.has("brand") && categories.contains(item.get("category_id").getAsString())) {
                brandIds.add(item.getAsJsonObject("brand").get("id").getAsString());
            }
        }
        JsonArray brands = new JsonArray();
        for (JsonElement element : data.list("brands")) {
            JsonObject brand = element.getAsJsonObject();
            if (all || brandIds.contains(brand.get("id").getAsString())) {
                JsonObject answer = brand.deepCopy();
                answer.add("icon", brand.get("image"));
                brands.add(answer);
            }
        }
        return brands;
    }

    /**
     * The page the query asks for ("page", and the page size under sizeName); without a page, all.
     * The revamp API wraps it in the envelope with its pagination, the legacy API sends it bare.
     */
    private static Object paged(JsonArray all, Map<String, String> query, String sizeName, boolean envelope) {
        JsonArray page = all;
        int size = all.size();
        if (query.containsKey("page") && query.containsKey(sizeName)) {
            int number = Integer.parseInt(query.get("page"));
            size = Integer.parseInt(query.get(sizeName));
            page = new JsonArray();
            for (int i = (number - 1) * size; i >= 0 && i < Math.min(all.size(), number * size); i++) {
                page.add(all.get(i));
            }
        }
        if (!envelope) {
            return page;
        }
        JsonObject answer = body(page);
        answer.getAsJsonObject("pagination").addProperty("last_page", Math.max(1, (all.size() + size - 1) / Math.max(1, size)));
        answer.getAsJsonObject("pagination").addProperty("total", all.size());
        return answer;
    }
}
