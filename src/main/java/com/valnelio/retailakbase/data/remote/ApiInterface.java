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
import order.Order;
import order.CheckoutResult;
import order.ReturnRequest;
import model.StoreDetail;
import model.Store;
import api.response.PagedResponse;
import home.model.Brand;
import home.model.Category;
import home.model.Collection2;
import home.model.HomeContent;

import io.reactivex.Completable;
import io.reactivex.s_2;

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
     * The categories come back as a raw JsonArray with no model mapping, so callers read each
     * element themselves. A change in the server's shape fails at the caller, not in the
     * converter.
     */
    @GET
    s_2<JsonArray> getCategories(@Url String url);

    @GET
    s_2<Category> getCategoryDetails(@Url String url);

    @GET
    s_2<List<Brand>> getBrands(@Url String url,
                                @Query("category_id") String categoryId);

    @GET
    s_2<Collection2> getCollectionProducts(@Url String url,
                                                  @Query("id") String categoryId);

    @GET
    s_2<JsonObject> getConfiguration(@Url String url);

    @GET
    s_2<List<Country>> getCountries(@Url String url);

    @GET
    s_2<Country> getCountryDetails(@Url String url);

    @GET
    s_2<List<District>> getDistricts(@Url String url);

    @GET
    s_2<List<Order>> getOrdersHistory(@Url String url);

    @GET
    s_2<Promotion> getHomePopup(@Url String url);

    /**
     * productId is sent as the "id" query parameter. If the url already carries a query string,
     * this parameter is added after the existing ones.
     */
    @GET
    s_2<JsonObject> getProductDetails(@Url String url, @Query("id") String productId);

    @GET
    s_2<CategorySections> getIngredients(@Url String url);

    @POST
    Completable buildCustomItem(@Url String url,
                                @Body HashMap<String, Object> buildItemObjectMap);

    @GET
    s_2<List<CartProduct>> getCart(@Url String url);

    /**
     * The list is sent as a JSON array with one object per cart line, so an empty list still sends
     * "[]".
     */
    @POST
    s_2<List<CartProduct>> addProductsToCart(@Url String url, @Body List<HashMap<String, Object>> cartItemsMap);
    @GET
    s_2<List<CartItemBase>> getCartProducts(@Url String url);

    @POST
    s_2<PriceSummary> getCartCalculation(@Url String url, @Body Map<String, String> bodyMap);

    @POST
    Completable buildCustomSandwich(@Url String url, @Body HashMap<String, Object> buildItemObjectMap);

    @POST
    s_2<DiscountInfo> validatePromoCode(@Url String url, @Body Map<String, String> bodyMap);

    @GET
    s_2<List<TimeSlot>> getDeliverTimeSections(@Url String url);

    @POST
    s_2<User> signUp(@Url String url, @Body RegisterRequest registerRequest);

    @POST
    s_2<User> login(@Url String url, @Body RegisterRequest registerRequest);

    @POST
    s_2<User> loginWithFacebook(@Url String url, @Body Map<String, String> params);

    @POST
    s_2<User> loginWithGoogle(@Url String url, @Body Map<String, String> params);

    /**
     * Logout is a GET whose response body is thrown away. The Completable only reports success or
     * failure, and a non-2xx status arrives as an error.
     */
    @GET
    Completable logout(@Url String url);

    @GET
    s_2<User> userProfile(@Url String url);

    @PUT
    s_2<User> updateProfile(@Url String url, @Body RegisterRequest registerRequest);

    @PUT
    s_2<User> updateUserCountry(@Url String url, @Body Map<String, Integer> countryMap);

    @POST
    Completable resetPassword(@Url String url, @Body HashMap<String, String> params);

    @PUT
    Completable changePassword(@Url String url, @Body PasswordChangeRequest passwordChangeRequest);

    @POST
    s_2<List<Address>> addAddress(@Url String url, @Body Map<String, Object> fieldsMap);

    @PUT
    s_2<List<Address>> updateAddress(@Url String url, @Body Map<String, Object> fieldsMap);

    @DELETE
    Completable deleteAddress(@Url String url);

    @GET
    s_2<List<Address>> getAddressList(@Url String url);

    @PUT
    Completable cancelOrder(@Url String url);

    @GET
    Completable reOrderProducts(@Url String url);

    @GET
    s_2<Order> orderDetails(@Url String url);

    @POST
    Completable returnOrderItems(@Url String url, @Body ReturnRequest returnRequest);

    @POST
    s_2<CheckoutResult> checkout(@Url String url, @Body CheckoutRequest checkoutRequest);

    /**
     * Unlike checkout and guestCheckout, the online variants expect a bare String body rather than
     * a CheckoutResult.
     */
    @POST
    s_2<String> onlineCheckout(@Url String url, @Body CheckoutRequest checkoutRequest);

    @POST
    s_2<CheckoutResult> guestCheckout(@Url String url,
                                       @Body ExtendedCheckoutRequest checkoutRequest);

    @POST
    s_2<String> onlineGuestCheckout(@Url String url,
                                     @Body ExtendedCheckoutRequest checkoutRequest);

    @GET
    s_2<User> guestUser(@Url String url);

    @GET
    s_2<List<Store>> getStores(@Url String url);

    @GET
    s_2<PagedResponse<List<StoreDetail>>> getBranches(@Url String url);

    @GET
    s_2<PointsInfo> getLoyaltyInfo(@Url String url);

    @GET
    s_2<List<PointsTransaction>> getLoyaltyHistory(@Url String url);

    @POST
    Completable validateLoyaltyPoints(@Url String url, @Body Map<String, Integer> pointsBody);

    @POST
    Completable addToFavorites(@Url String url, @Body HashMap<String, String> body);

    @GET
    s_2<List<Object>> getCategoryRecipes(@Url String url);

    @GET
    s_2<Object> getRecipes(@Url String url);

    @GET
    s_2<Object> getRecipeDetails(@Url String url);

    @GET
    s_2<List<Object>> getSavedRecipes(@Url String url);

    @GET
    s_2<HomeContent> getOrderSuggestion(@Url String url);

    @POST
    Completable addRecipe(@Url String url, @Body HashMap<String, Integer> body);

    /**
     * recipeId is a primitive int, so recipe_id is always sent. A value of 0 goes out as
     * "recipe_id=0" instead of being left out.
     */
    @DELETE
    Completable deleteRecipe(@Url String url, @Query("recipe_id") int recipeId);

    @GET
    s_2<List<ProductItem>> getFavorites(@Url String url);

    /**
     * productId is a boxed Integer here, so a null drops product_id and the DELETE reaches the url
     * without it.
     */
    @DELETE
    Completable deleteFromFavorites(@Url String url, @Query("product_id") Integer productId);

    @GET
    s_2<List<SearchKeyword>> getSearchSuggestions(@Url String url);

    @GET
    s_2<List<ProductItem>> getSearchProducts(@Url String url,
                                             @Query("name") String keyword, @Query("limit") Integer limit);

    /**
     * Each null argument is left out of the query, and the rest are added in the order they are
     * declared. Floats use Java's string form, so a priceFrom of 10f is sent as price_from=10.0.
     * Paging here is spelled "page" and "perPage", not "per_page".
     */
    @GET
    s_2<PagedResponse<List<ProductItem>>> getProducts(@Url String url,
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
     * This overload returns a plain list and sends neither page nor perPage. The four-argument
     * form below returns a PagedResponse, and passing null for its paging values also leaves them
     * out.
     */
    @GET
    s_2<List<ProductItem>> getCategoryProducts(@Url String url,
                                            @Query("id") String categoryId);

    @GET
    s_2<PagedResponse<List<ProductItem>>> getCategoryProducts(@Url String url,
                                                               @Query("id") String categoryId,
                                                               @Query("page") Integer pageNumber,
                                                               @Query("perPage") Integer per_page);

    /**
     * The value passed as categoryId is sent as "id". The same split between plain and paged
     * overloads applies as for getCategoryProducts.
     */
    @GET
    s_2<List<ProductItem>> getBrandProducts(@Url String url,
                                            @Query("id") String categoryId);

    @GET
    s_2<PagedResponse<List<ProductItem>>> getBrandProducts(@Url String url,
                                                               @Query("id") String categoryId,
                                                               @Query("page") Integer pageNumber,
                                                               @Query("perPage") Integer per_page);

    @GET
    s_2<ProductFilter> getFilterOptions(@Url String url,
                                            @Query("category") String category,
                                            @Query("brand") String brand,
                                            @Query("collection") String collection);

    @GET
    s_2<JsonObject> getHome(@Url String url);

    @GET
    s_2<List<ProductItem>> getRecentlyViewed(@Url String url);

    @GET
    s_2<List<ProductItem>> getCartSuggestions(@Url String url);

    @GET
    s_2<List<MiveLia>> getAutoships(@Url String url);

    @POST
    s_2<MiveLia> orderNowMivelia(@Url String url, @Body HashMap<String, Object> body);

    @PUT
    s_2<MiveLia> startStopMivelia(@Url String url, @Body HashMap<String, Object> body);

    @PUT
    s_2<MiveLia> addProductsToMivelia(@Url String url, @Body HashMap<String, List<Object>> body);

    @DELETE
    Completable deleteMivelia(@Url String url);

    @POST
    s_2<MiveLia> createMiveLia(@Url String url, @Body ShipmentSchedule schedule);

    @PUT
    s_2<MiveLia> updateMiveLia(@Url String url, @Body ShipmentSchedule schedule);

    @GET
    Completable productReviewAction(@Url String url);

    /**
     * productId is a primitive and is always sent. pageNumber and perPage are dropped when null.
     */
    @GET
    s_2<ProductReviews> getProductReviewList(@Url String url,
                                                  @Query("product_id") int productId,
                                                  @Query("page") Integer pageNumber,
                                                  @Query("perPage") Integer perPage);

    @GET
    s_2<List<ProductItem>> getSimilarProducts(@Url String url, @Query("id") int productId);

    @POST
    Completable sendDeviceToken(@Url String url, @Body Map<String, String> params);

    @POST
    s_2<ReviewResult> reviewProduct(@Url String url, @Body Map<String, Object> params);

    /**
     * Paging uses the same "page"/"perPage" spelling as getProducts.
     */
    @GET
    s_2<List<Concern>> geConcerns(@Url String url,
                                           @Query("page") Integer pageNumber,
                                           @Query("perPage") Integer per_page);

    @POST
    Completable uploadPrescription(@Url String url, @Body Map<String, ArrayList<String>> params);
}
