/*
 * Declares a Retrofit service whose methods each describe one HTTP call and return an RxJava
 * Single, which carries the decoded response body, or a Completable, which only signals success or
 * failure. Callers build every path themselves. Optional filters go out as @Query values and
 * payloads as @Body objects, which the client's configured converter serializes. The interface
 * holds no state and sets no order between calls. Any ordering, such as signing in before profile
 * or cart calls, is up to the callers.
 */
package com.valnelio.retailakbase.data.remote;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.PasswordChangeRequest;
import com.valnelio.retailakbase.data.model.Concern;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.PointsInfo;
import com.valnelio.retailakbase.data.model.PointsTransaction;
import com.valnelio.retailakbase.data.model.ProductReviews;
import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.ProductFilter;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.data.model.product.SearchKeyword;
import com.valnelio.retailakbase.data.model.Promotion;
import com.valnelio.retailakbase.data.model.ReviewResult;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.data.model.RegisterRequest;

import app.model.MiveLia;
import app.model.ShipmentSchedule;
import app.category.model.CategorySections;
import app.order.CheckoutRequest;
import app.order.ExtendedCheckoutRequest;
import app.order.PriceSummary;
import app.order.DiscountInfo;
import app.order.TimeSlot;
import app.order.model.Order;
import app.order.model.CheckoutResult;
import app.order.model.ReturnRequest;
import model.StoreDetail;
import model.Store;
import api.response.PagedResponse;
import home.model.Brand;
import home.model.Category;
import home.model.Collection2;
import home.model.HomeContent;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

// Every endpoint receives its full address through the @Url parameter.
public interface ApiInterface {

    /**
     * The categories come back as a raw JsonArray, so the caller parses each element itself. There
     * are no query parameters, so the url must already identify the request completely.
     */
    @GET
    Single<JsonArray> getCategories(@Url String url);

    @GET
    Single<Category> getCategoryDetails(@Url String url);

    @GET
    Single<List<Brand>> getBrands(@Url String url,
                                @Query("category_id") String categoryId);

    /**
     * The argument named categoryId is sent under the key id, not category_id.
     */
    @GET
    Single<Collection2> getCollectionProducts(@Url String url,
                                                  @Query("id") String categoryId);

    @GET
    Single<JsonObject> getConfiguration(@Url String url);

    @GET
    Single<List<Country>> getCountries(@Url String url);

    @GET
    Single<Country> getCountryDetails(@Url String url);

    @GET
    Single<List<District>> getDistricts(@Url String url);

    @GET
    Single<List<Order>> getOrdersHistory(@Url String url);

    @GET
    Single<Promotion> getHomePopup(@Url String url);

    /**
     * The product arrives as an untyped JsonObject, with productId appended as ?id=.
     */
    @GET
    Single<JsonObject> getProductDetails(@Url String url, @Query("id") String productId);

    @GET
    Single<CategorySections> getIngredients(@Url String url);

    /**
     * The map becomes a JSON object body. Completable discards any response body, so only the HTTP
     * status decides between onComplete and onError.
     */
    @POST
    Completable buildCustomItem(@Url String url,
                                @Body HashMap<String, Object> buildItemObjectMap);

    @GET
    Single<List<CartProduct>> getCart(@Url String url);

    /**
     * The list of maps becomes a JSON array of objects. The server answers with the resulting cart
     * contents.
     */
    @POST
    Single<List<CartProduct>> addProductsToCart(@Url String url, @Body List<HashMap<String, Object>> cartItemsMap);
    @GET
    Single<List<CartItemBase>> getCartProducts(@Url String url);

    /**
     * POST is used so that the map can travel as a JSON object body of string fields. The reply is
     * decoded into a PriceSummary.
     */
    @POST
    Single<PriceSummary> getCartCalculation(@Url String url, @Body Map<String, String> bodyMap);

    @POST
    Completable buildCustomSandwich(@Url String url, @Body HashMap<String, Object> buildItemObjectMap);

    @POST
    Single<DiscountInfo> validatePromoCode(@Url String url, @Body Map<String, String> bodyMap);

    @GET
    Single<List<TimeSlot>> getDeliverTimeSections(@Url String url);

    @POST
    Single<User> signUp(@Url String url, @Body RegisterRequest registerRequest);

    /**
     * login sends the same RegisterRequest type as signUp, so the caller fills only the fields
     * this endpoint reads.
     */
    @POST
    Single<User> login(@Url String url, @Body RegisterRequest registerRequest);

    @POST
    Single<User> loginWithFacebook(@Url String url, @Body Map<String, String> params);

    @POST
    Single<User> loginWithGoogle(@Url String url, @Body Map<String, String> params);

    /**
     * logout is a GET whose response body is ignored; a non-success status still ends in onError.
     */
    @GET
    Completable logout(@Url String url);

    @GET
    Single<User> userProfile(@Url String url);

    @PUT
    Single<User> updateProfile(@Url String url, @Body RegisterRequest registerRequest);

    @PUT
    Single<User> updateUserCountry(@Url String url, @Body Map<String, Integer> countryMap);

    @POST
    Completable resetPassword(@Url String url, @Body HashMap<String, String> params);

    @PUT
    Completable changePassword(@Url String url, @Body PasswordChangeRequest passwordChangeRequest);

    @POST
    Single<List<Address>> addAddress(@Url String url, @Body Map<String, Object> fieldsMap);

    @PUT
    Single<List<Address>> updateAddress(@Url String url, @Body Map<String, Object> fieldsMap);

    /**
     * A DELETE here carries no body, so the address to remove must be encoded in the url.
     */
    @DELETE
    Completable deleteAddress(@Url String url);

    @GET
    Single<List<Address>> getAddressList(@Url String url);

    @PUT
    Completable cancelOrder(@Url String url);

    @GET
    Completable reOrderProducts(@Url String url);

    @GET
    Single<Order> orderDetails(@Url String url);

    @POST
    Completable returnOrderItems(@Url String url, @Body ReturnRequest returnRequest);

    @POST
    Single<CheckoutResult> checkout(@Url String url, @Body CheckoutRequest checkoutRequest);

    /**
     * The response is delivered as a String instead of a CheckoutResult, and the caller must
     * interpret that text.
     */
    @POST
    Single<String> onlineCheckout(@Url String url, @Body CheckoutRequest checkoutRequest);

    /**
     * Guest checkout takes the extended request type, since no signed-in user supplies the extra
     * details.
     */
    @POST
    Single<CheckoutResult> guestCheckout(@Url String url,
                                       @Body ExtendedCheckoutRequest checkoutRequest);

    @POST
    Single<String> onlineGuestCheckout(@Url String url,
                                     @Body ExtendedCheckoutRequest checkoutRequest);

    @GET
    Single<User> guestUser(@Url String url);

    @GET
    Single<List<Store>> getStores(@Url String url);

    /**
     * The branch list is wrapped in PagedResponse, so paging information comes back alongside the
     * items.
     */
    @GET
    Single<PagedResponse<List<StoreDetail>>> getBranches(@Url String url);

    @GET
    Single<PointsInfo> getLoyaltyInfo(@Url String url);

    @GET
    Single<List<PointsTransaction>> getLoyaltyHistory(@Url String url);

    @POST
    Completable validateLoyaltyPoints(@Url String url, @Body Map<String, Integer> pointsBody);

    @POST
    Completable addToFavorites(@Url String url, @Body HashMap<String, String> body);

    /**
     * These recipe calls are typed as Object, so callers receive an untyped decoded value and must
     * inspect or cast it.
     */
    @GET
    Single<List<Object>> getCategoryRecipes(@Url String url);

    @GET
    Single<Object> getRecipes(@Url String url);

    @GET
    Single<Object> getRecipeDetails(@Url String url);

    @GET
    Single<List<Object>> getSavedRecipes(@Url String url);

    @GET
    Single<HomeContent> getOrderSuggestion(@Url String url);

    @POST
    Completable addRecipe(@Url String url, @Body HashMap<String, Integer> body);

    /**
     * recipeId is a primitive int, so recipe_id is always sent; for example, 7 gives ?recipe_id=7.
     */
    @DELETE
    Completable deleteRecipe(@Url String url, @Query("recipe_id") int recipeId);

    @GET
    Single<List<ProductItem>> getFavorites(@Url String url);

    /**
     * If productId is null, product_id is omitted from the request.
     */
    @DELETE
    Completable deleteFromFavorites(@Url String url, @Query("product_id") Integer productId);

    @GET
    Single<List<SearchKeyword>> getSearchSuggestions(@Url String url);

    /**
     * Null arguments are skipped; keyword "milk" with limit 10 gives ?name=milk&limit=10.
     */
    @GET
    Single<List<ProductItem>> getSearchProducts(@Url String url,
                                             @Query("name") String keyword, @Query("limit") Integer limit);

    /**
     * Each null argument is left out, and the keys appear in parameter order. For example, keyword
     * "tea", priceFrom 5.0f, priceTo 20.5f and page 2, with everything else null, give
     * ?name=tea&price_from=5.0&price_to=20.5&page=2.
     */
    @GET
    Single<PagedResponse<List<ProductItem>>> getProducts(@Url String url,
        @Query("name") String keyword,
        @Query("category") String category,
        @Query("brand") String brand,
        @Query("collection") String collection,
        @Query("price_from") Float priceFrom,
        @Query("price_to") Float priceTo,
        @Query("sort") String sort,
        @Query("desc") Integer desc,
        @Query("page") Integer pageNumber,
        @Query("perPage") Integer per_page);

    /**
     * This overload and the next differ only in the paging arguments; Java chooses between them by
     * argument count. The two-argument form returns a plain list, with no paging data.
     */
    @GET
    Single<List<ProductItem>> getCategoryProducts(@Url String url,
                                            @Query("id") String categoryId);

    /**
     * Passing null page or perPage still selects this paged overload, but those keys are dropped
     * from the query.
     */
    @GET
    Single<PagedResponse<List<ProductItem>>> getCategoryProducts(@Url String url,
                                                               @Query("id") String categoryId,
                                                               @Query("page") Integer pageNumber,
                                                               @Query("perPage") Integer per_page);

    /**
     * The same two-overload pattern as getCategoryProducts applies here, and the argument named
     * categoryId is again sent as id.
     */
    @GET
    Single<List<ProductItem>> getBrandProducts(@Url String url,
                                            @Query("id") String categoryId);

    @GET
    Single<PagedResponse<List<ProductItem>>> getBrandProducts(@Url String url,
                                                               @Query("id") String categoryId,
                                                               @Query("page") Integer pageNumber,
                                                               @Query("perPage") Integer per_page);

    /**
     * Each null filter is omitted, so calling it with all three null asks for the options of the
     * unfiltered catalog.
     */
    @GET
    Single<ProductFilter> getFilterOptions(@Url String url,
                                            @Query("category") String category,
                                            @Query("brand") String brand,
                                            @Query("collection") String collection);

    @GET
    Single<JsonObject> getHome(@Url String url);

    @GET
    Single<List<ProductItem>> getRecentlyViewed(@Url String url);

    @GET
    Single<List<ProductItem>> getCartSuggestions(@Url String url);

    @GET
    Single<List<MiveLia>> getAutoships(@Url String url);

    @POST
    Single<MiveLia> orderNowMivelia(@Url String url, @Body HashMap<String, Object> body);

    @PUT
    Single<MiveLia> startStopMivelia(@Url String url, @Body HashMap<String, Object> body);

    /**
     * Each value in the map is a list, so it is serialized as a JSON array under its key.
     */
    @PUT
    Single<MiveLia> addProductsToMivelia(@Url String url, @Body HashMap<String, List<Object>> body);

    @DELETE
    Completable deleteMivelia(@Url String url);

    /**
     * Creating and updating both send a ShipmentSchedule; only the HTTP verb and the url tell the
     * two apart.
     */
    @POST
    Single<MiveLia> createMiveLia(@Url String url, @Body ShipmentSchedule schedule);

    @PUT
    Single<MiveLia> updateMiveLia(@Url String url, @Body ShipmentSchedule schedule);

    /**
     * A GET with no body or query, so the whole action must be expressed in the url.
     */
    @GET
    Completable productReviewAction(@Url String url);

    /**
     * productId is a primitive and always sent, while null page or perPage values are omitted.
     */
    @GET
    Single<ProductReviews> getProductReviewList(@Url String url,
                                                  @Query("product_id") int productId,
                                                  @Query("page") Integer pageNumber,
                                                  @Query("perPage") Integer perPage);

    @GET
    Single<List<ProductItem>> getSimilarProducts(@Url String url, @Query("id") int productId);

    @POST
    Completable sendDeviceToken(@Url String url, @Body Map<String, String> params);

    @POST
    Single<ReviewResult> reviewProduct(@Url String url, @Body Map<String, Object> params);

    /**
     * Paging uses the keys page and perPage, and null values drop those keys.
     */
    @GET
    Single<List<Concern>> geConcerns(@Url String url,
                                           @Query("page") Integer pageNumber,
                                           @Query("perPage") Integer per_page);

    /**
     * Each key maps to a JSON array of strings in the request body.
     */
    @POST
    Completable uploadPrescription(@Url String url, @Body Map<String, ArrayList<String>> params);
}
