package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.ShopServer.body;
import static server.ShopServer.key;
import static server.ShopServer.revamp;

/**
 * Product details' routes: a product with its options and variant products, similar (same brand)
 * and related products, notify-me requests, reviews (list with their summary, writing, like and
 * dislike), the custom item's ingredients and the custom item into the cart, and the user's
 * autoships with adding a product to one.
 */
final class DetailsRoutes implements ShopServer.Routes {

    @Override
    public void register(ShopServer server) {
        String details = revamp(54747948122112L, 1) + key(54820962566144L);
        server.get(details + "*", request -> {
            JsonObject product = product(request.data(), id(request, details));
            JsonObject user = request.token == null ? null : request.data().users.get(request.token);
            if (user != null) {
                request.data().markViewed(user, product.get("id").getAsInt());
                product = product.deepCopy();
                product.addProperty("is_favourite", request.data().favourites
                        .getOrDefault(user.get("id").getAsInt(), new ArrayList<>()).contains(product.get("id").getAsInt()));
            }
            return body(product);
        });
        String similar = revamp(54503134986240L, 1) + key(54649163874304L);
        server.get(similar + "*", request -> {
            JsonObject product = product(request.data(), id(request, similar));
            JsonArray products = new JsonArray();
            for (JsonElement element : request.data().list("products")) {
                JsonObject other = element.getAsJsonObject();
                if (other != product && other.has("brand") && other.getAsJsonObject("brand").get("id").equals(product.getAsJsonObject("brand").get("id"))) {
                    products.add(other);
                }
            }
            return body(products);
        });
        String related = revamp(54657753808896L, 1) + key(54739358187520L);
        server.get(related + "*", request -> {
            JsonElement ids = request.data().catalogue.getAsJsonObject("related_products").get(String.valueOf(id(request, related)));
            JsonArray products = new JsonArray();
            if (ids != null) {
                ids.getAsJsonArray().forEach(id -> products.add(request.data().item(id.getAsInt())));
            }
            return body(products);
        });
        server.post(revamp(61637075664896L, 1), request -> notifyMe(request, request.user().get("id"), null));
        server.post(ShopServer.revamp(61546881351680L, 0), request -> notifyMe(request, null, request.field(key(61714385076224L))));

        String reviews = revamp(56745107914752L, 1) + key(56813827391488L);
        server.get(reviews + "*", request -> reviews(request, id(request, reviews)));
        server.post(revamp(56405805498368L, 1), DetailsRoutes::addReview);
        String vote = revamp(57518202028032L, 1) + key(57578331570176L);
        server.post(vote + "*", request -> {
            JsonObject user = request.user();
            JsonObject review = review(request.data(), id(request, vote));
            boolean like = request.field(key(57586921504768L)).getAsInt() == 1;
            if (request.data().reviewVotes.computeIfAbsent(review.get("id").getAsInt(), id -> new ConcurrentHashMap<>())
                    .putIfAbsent(user.get("id").getAsInt(), like) == null) {
                String count = like ? "likes" : "dislikes";
                review.addProperty(count, review.get(count).getAsInt() + 1);
            }
            return null;
        });

        server.get("/" + key(59747290054656L), request -> request.data().catalogue.get("ingredients"));
        server.post("/" + key(59798829662208L), DetailsRoutes::customItem);

        server.get("/" + key(58248346468352L), request -> {
            JsonArray list = new JsonArray();
            request.data().autoships.getOrDefault(request.user().get("id").getAsInt(), new ArrayList<>()).forEach(list::add);
            return list;
        });
        String autoship = "/" + key(58381490454528L);
        server.put(autoship + "*", request -> {
            JsonObject chosen = null;
            for (JsonObject candidate : request.data().autoships.getOrDefault(request.user().get("id").getAsInt(), new ArrayList<>())) {
                if (candidate.get("id").getAsInt() == id(request, autoship)) {
                    chosen = candidate;
                }
            }
            if (chosen == null) {
                throw new ShopServer.Failure(404, "The autoship was not found.");
            }
            if (!chosen.has("items")) {
                chosen.add("items", new JsonArray());
            }
            for (JsonElement sent : request.field(key(58458799865856L)).getAsJsonArray()) {
                int id = sent.getAsJsonObject().get(key(58428735094784L)).getAsInt();
                JsonObject item = request.data().item(id);
                if (item == null) {
                    throw new ShopServer.Failure(404, "The product is no longer available.");
                }
                JsonArray items = chosen.getAsJsonArray("items");
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                        items.remove(i);
                    }
                }
                item = item.deepCopy();
                item.add("quantity", sent.getAsJsonObject().get(key(58441619996672L)));
                if (item.get("quantity").getAsInt() > 0) {
                    items.add(item);
                }
            }
            return chosen;
        });
    }

    /** The id that follows the route's path. */
    private static int id(ShopServer.Request request, String prefix) throws ShopServer.Failure {
        try {
            return Integer.parseInt(request.path.substring(prefix.length()));
        } catch (NumberFormatException e) {
            throw new ShopServer.Failure(404, "No id in " + request.path);
        }
    }

    private static JsonObject product(ShopData data, int id) throws ShopServer.Failure {
        JsonObject product = data.find("products", id);
        if (product == null) {
            throw new ShopServer.Failure(404, "The product is no longer available.");
        }
        return product;
    }

    private static Object notifyMe(ShopServer.Request request, JsonElement userId, JsonElement email) throws ShopServer.Failure {
        JsonElement productId = request.field(key(61740154880000L));
        if (productId == null || request.data().item(productId.getAsInt()) == null) {
            throw new ShopServer.Failure(404, "The product is no longer available.");
        }
        JsonObject notify = new JsonObject();
        notify.add("product_id", productId);
        notify.add("user_id", userId);
        notify.add("email", email);
        request.data().notifyRequests.add(notify);
        return null;
    }

    private static JsonObject review(ShopData data, int id) throws ShopServer.Failure {
        for (JsonElement review : data.list("reviews")) {
            if (review.getAsJsonObject().get("id").getAsInt() == id) {
                return review.getAsJsonObject();
            }
        }
        throw new ShopServer.Failure(404, "The review was not found.");
    }

    /** One page of a product's reviews, newest first, with the summary of all of them; pagination counts pages. */
    private static Object reviews(ShopServer.Request request, int productId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement review : request.data().list("reviews")) {
            if (review.getAsJsonObject().get("product_id").getAsInt() == productId) {
                all.add(0, review.getAsJsonObject());
            }
        }
        JsonObject user = request.token == null ? null : request.data().users.get(request.token);
        int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(request.query.getOrDefault("per_page", "10"));
        JsonArray reviews = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(all.size(), page * perPage); i++) {
            JsonObject review = all.get(i).deepCopy();
            Map<Integer, Boolean> votes = request.data().reviewVotes.get(review.get("id").getAsInt());
            if (user != null && votes != null && votes.containsKey(user.get("id").getAsInt())) {
                review.addProperty("is_liked", votes.get(user.get("id").getAsInt()));
            }
            reviews.add(review);
        }
        int[] stars = new int[6];
        float sum = 0;
        for (JsonObject review : all) {
            stars[Math.round(review.get("rate").getAsFloat())]++;
            sum += review.get("rate").getAsFloat();
        }
        JsonArray starsCount = new JsonArray();
        for (int rate = 1; rate <= 5; rate++) {
            JsonObject count = new JsonObject();
            count.addProperty("rate", rate);
            count.addProperty("count", stars[rate]);
            starsCount.add(count);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("comments_count", all.size());
        summary.addProperty("average_rate", all.isEmpty() ? 0 : sum / all.size());
        summary.add("stars_count", starsCount);
        summary.add("reviews", reviews);
        JsonObject answer = body(summary);
        int pages = Math.max(1, (all.size() + perPage - 1) / perPage);
        answer.getAsJsonObject("pagination").addProperty("last_page", pages);
        answer.getAsJsonObject("pagination").addProperty("total", pages);
        return answer;
    }

    private static Object addReview(ShopServer.Request request) throws ShopServer.Failure {
        JsonObject user = request.user();
        JsonElement productId = request.field(key(56474524975104L));
        JsonElement rate = request.field(key(56569014255616L));
        if (productId == null || request.data().find("products", productId.getAsInt()) == null) {
            throw new ShopServer.Failure(404, "The product is no longer available.");
        }
        if (rate == null || rate.getAsFloat() < 1 || rate.getAsFloat() > 5) {
            throw new ShopServer.Failure(422, "The rating must be between 1 and 5.");
        }
        JsonObject review = new JsonObject();
        review.addProperty("id", request.data().nextId());
        review.add("product_id", productId);
        review.add("title", request.field(key(56611963928576L)));
        review.add("comment", request.field(key(56676388438016L)));
        review.add("rate", rate);
        review.addProperty("created_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        review.addProperty("likes", 0);
        review.addProperty("dislikes", 0);
        JsonObject author = new JsonObject();
        author.add("id", user.get("id"));
        author.add("name", user.get("name"));
        review.add("user", author);
        request.data().list("reviews").add(review);
        JsonObject answer = body(review.deepCopy());
        answer.getAsJsonObject("body").addProperty("message", "Thank you for your review.");
        return answer;
    }

    /** The chosen ingredients become one cart line priced at their sum. */
    private static Object customItem(ShopServer.Request request) throws ShopServer.Failure {
        JsonObject user = request.user();
        JsonElement sent = request.field("items");
        if (sent == null || sent.getAsJsonArray().size() == 0) {
            throw new ShopServer.Failure(422, "Choose the ingredients first.");
        }
        JsonArray ingredients = new JsonArray();
        float price = 0;
        for (JsonElement chosen : sent.getAsJsonArray()) {
            JsonObject ingredient = ingredient(request.data(), chosen.getAsJsonObject().get("id").getAsInt());
            ingredients.add(ingredient);
            price += ingredient.get("price").getAsFloat();
        }
        int quantity = request.field("qty") == null ? 1 : request.field("qty").getAsInt();
        JsonObject line = new JsonObject();
        line.addProperty("id", 0);
        line.addProperty("cart_item_id", request.data().nextId());
        line.addProperty("name", "Custom item");
        line.addProperty("price", price);
        line.addProperty("quantity", quantity);
        line.addProperty("total_price", price * quantity);
        line.addProperty("stock_qty", quantity);
        line.add("instructions", request.field("note"));
        line.add("sandwich_ingrediants", ingredients);
        request.data().cart(user).add(line);
        return null;
    }

    private static JsonObject ingredient(ShopData data, int id) throws ShopServer.Failure {
        JsonObject sections = data.catalogue.getAsJsonObject("ingredients");
        for (String section : new String[]{"mandatory_categories", "optional_categories"}) {
            for (JsonElement category : sections.getAsJsonArray(section)) {
                for (JsonElement ingredient : category.getAsJsonObject().getAsJsonArray("ingredients_products")) {
                    if (ingredient.getAsJsonObject().get("id").getAsInt() == id) {
                        return ingredient.getAsJsonObject();
                    }
                }
            }
        }
        throw new ShopServer.Failure(422, "Unknown ingredient " + id + ".");
    }
}
