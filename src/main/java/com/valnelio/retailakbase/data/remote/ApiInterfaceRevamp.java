/*
 * Declares a Retrofit service with RxJava return types in which most successful bodies are decoded
 * into an ApiResponse envelope. Callers unwrap that envelope to get the payload. getAppSettings is
 * the one exception and decodes AppConfig directly. Callers supply every path, leave filters null
 * to omit them, and pass arbitrary extra filters through @QueryMap maps. Some read calls also
 * attach a fixed Cacheable header. The interface keeps no state, and each subscription issues its
 * own request.
 */
package com.valnelio.retailakbase.data.remote;

import com.google.gson.JsonElement;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.CheckoutInfo;
import com.valnelio.retailakbase.data.model.ContentBlock;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.FaqSection;
import com.valnelio.retailakbase.data.model.PasswordChangeRequest;
import com.valnelio.retailakbase.data.model.PointsInfo;
import com.valnelio.retailakbase.data.model.PointsTransaction;
import com.valnelio.retailakbase.data.model.ProductReviews;
import com.valnelio.retailakbase.data.model.Promotion;
import com.valnelio.retailakbase.data.model.ReviewResult;
import com.valnelio.retailakbase.data.model.SurveySubmission;
import com.valnelio.retailakbase.data.model.HomeSection;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.data.model.RegisterRequest;
import com.valnelio.retailakbase.data.model.Page;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.data.model.product.SearchKeyword;

import app.order.model.Order;
import app.order.CheckoutRequest;
import app.order.ExtendedCheckoutRequest;
import app.order.PriceSummary;
import app.order.DiscountInfo;
import app.order.TimeSlot;
import app.order.model.CheckoutResult;
import app.order.model.ReturnRequest;
import app.config.AppConfig;
import app.content.CategoryContainer;
import app.fields.FieldSpec;
import app.cart.CartItem;
import app.filter.FilterCategory;
import model.StoreDetail;
import model.Store;
import stock.StockStatus;
import home.model.Brand;
import home.model.Category;
import api.response.ApiResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

// Every endpoint receives its full address through the @Url parameter.
public interface ApiInterfaceRevamp {
    /**
     * The user comes back inside ApiResponse, so the caller unwraps the envelope before reading
     * it.
     */
    @POST
    Single<ApiResponse<User>> signUp(@Url String url, @Body RegisterRequest registerRequest);

    @POST
    Single<ApiResponse<User>> login(@Url String url, @Body RegisterRequest registerRequest);

    @POST
    Completable resetPassword(@Url String url, @Body HashMap<String, String> params);

    /**
     * All five filters are nullable, and a null one is left out. For example, key "news", page 1
     * and perPage 10, with the rest null, give ?key=news&page=1&per_page=10.
     */
    @GET
    Single<ApiResponse<List<CategoryContainer.ContentItem>>> getContentList(@Url String url,
                                                                  @Query("key") String filterKey,
                                                                  @Query("category_id") Integer categoryId,
                                                                  @Query("tag_id") Integer tagId,
                                                                  @Query("page") Integer pageNumber,
                                                                  @Query("per_page") Integer perPage);

    @GET
    Single<ApiResponse<CategoryContainer.ContentItemDetails>> getContentItemDetails(@Url String url);

    /**
     * A single endpoint covers every social provider, and the map content tells the server which
     * provider is meant.
     */
    @POST
    Single<ApiResponse<User>> socialLogin(@Url String url, @Body Map<String, String> socialLoginMap);

    @GET
    Completable logout(@Url String url);

    @GET
    Single<ApiResponse<User>> userProfile(@Url String url);

    /**
     * Adds the fixed request header Cacheable: true to each call of this method. Nothing in this
     * interface acts on the header, so its effect depends on how the HTTP client handles request
     * headers.
     */
    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<Country>>> getCountries(@Url String url);

    @GET
    Single<ApiResponse<Country>> getCountryDetails(@Url String url);

    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<District>>> getDistricts(@Url String url);

    /**
     * This overload and the next are chosen by the static type of the body argument. A bare null
     * body would be ambiguous and fails to compile unless it is cast.
     */
    @PUT
    Single<ApiResponse<User>> updateProfile(@Url String url,
                                          @Body Map<String, Object> profileMap);
    @PUT
    Single<ApiResponse<User>> updateProfile(@Url String url, @Body RegisterRequest registerRequest);

    @PUT
    Single<ApiResponse<User>> updateUserCountry(@Url String url, @Body Map<String, Integer> countryMap);

    @POST
    Completable changePassword(@Url String url, @Body PasswordChangeRequest passwordChangeRequest);

    @GET
    Single<ApiResponse<User>> guestUser(@Url String url);

    /**
     * As with updateProfile, an Address argument selects this overload and a Map selects the next.
     * The Map form lets callers send fields that Address does not model.
     */
    @POST
    Single<ApiResponse<List<Address>>> addAddress(@Url String url, @Body Address address);

    @POST
    Single<ApiResponse<List<Address>>> addAddress(@Url String url, @Body Map<String, Object> addAddressMap);

    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<Address>>> getAddressList(@Url String url);

    /**
     * This follows the same overload rule as addAddress: an Address argument selects this form and
     * a Map selects the next.
     */
    @PUT
    Single<ApiResponse<List<Address>>> updateAddress(@Url String url, @Body Address address);

    @PUT
    Single<ApiResponse<List<Address>>> updateAddress(@Url String url, @Body Map<String, Object> addressMap);

    @DELETE
    Completable deleteAddress(@Url String url);

    /**
     * Unlike the paged branch call elsewhere, this returns a plain list inside the ApiResponse
     * envelope.
     */
    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<StoreDetail>>> getBranches(@Url String url);

    @PUT
    Completable cancelOrder(@Url String url);

    @GET
    Completable reOrderProducts(@Url String url);

    @GET
    Single<ApiResponse<Order>> orderDetails(@Url String url);

    /**
     * Null paging arguments are dropped; page 2 with perPage 20 gives ?page=2&per_page=20.
     */
    @GET
    Single<ApiResponse<List<Category>>> getCategories(@Url String url,
                                                    @Query("page") Integer pageNumber,
                                                    @Query("per_page") Integer perPage);

    @GET
    Single<ApiResponse<Category>> getCategoryDetails(@Url String url);

    /**
     * The criteria entries are inserted between search_key and sort_by, and an empty map adds
     * nothing. A null map, or a null value inside it, makes Retrofit throw
     * IllegalArgumentException while building the request, so the call fails. For example,
     * criteria {"color":"red"}, page 1 and perPage 20, with the rest null, give
     * ?color=red&page=1&per_page=20.
     */
    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<ProductItem>>> getProducts(@Url String url,
                                                     @Query("categories") String categories,
                                                     @Query("brands") String brands,
                                                     @Query("collections") String collections,
                                                     @Query("search_key") String searchKey,
                                                     @QueryMap Map<String, String> criteria,
                                                     @Query("sort_by") String sortBy,
                                                     @Query("order_by") String orderBy,
                                                     @Query("page") Integer page,
                                                     @Query("per_page") Integer perPage);

    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<Brand>>> getBrands(@Url String url,
                                             @Query("category_id") String categoryId);


    /**
     * The singular parameter names are sent under the plural keys categories, brands and
     * collections. A null argument is omitted.
     */
    @GET
    Single<ApiResponse<List<FilterCategory>>> getFilterCriteria(@Url String url,
                                                                   @Query("categories") String categoryId,
                                                                   @Query("brands") String brandId,
                                                                   @Query("collections") String collectionsId);

    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<ProductItem>>> getRecentlyViewed(@Url String url);

    /**
     * Every query key comes from the map, so the same null-map and null-value rule as getProducts
     * applies.
     */
    @GET
    Single<ApiResponse<List<StockStatus>>> getStockStatus(@Url String url, @QueryMap Map<String, String> params);

    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<ProductItem>> getProductDetails(@Url String url);

    /**
     * There is no product id parameter, so the product must be identified inside the url.
     */
    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<ProductReviews>>  getProductReviewList(@Url String url,
                                                            @Query("page") Integer pageNumber,
                                                            @Query("per_page") Integer perPage);

    @GET
    Single<ApiResponse<List<CartProduct>>> getCart(@Url String url);

    @POST
    Single<ApiResponse<PriceSummary>> getCartCalculation(@Url String url, @Body Map<String, String> bodyMap);

    /**
     * The body is a JSON object of integer values, and only the status reports success.
     */
    @POST
    Completable addProductToGift(@Url String url,@Body HashMap<String, Integer> gift );

    @POST
    Single<ApiResponse<CheckoutResult>> checkout(@Url String url, @Body CheckoutRequest checkoutRequest);

    /**
     * This call returns AppConfig directly, without the ApiResponse envelope, so the caller must
     * not try to unwrap it.
     */
    @GET
    @Headers("Cacheable: true")
    Single<AppConfig> getAppSettings(@Url String url);

    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<FieldSpec>>> getCustomAttributes(@Url String url);

    @GET
    Single<ApiResponse<CategoryContainer>> getSectionContent( @Url String url );

    @GET
    Single<ApiResponse<CategoryContainer.DynamicContentSections>> getDynamicContentSections   (@Url String url );

    /**
     * The form definition is decoded into a list of CartItem entries.
     */
    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<ArrayList<CartItem>>> getCustomFieldsForm   (@Url String url );

    @POST
    Single<ApiResponse<String>> contactUs(@Url String url, @Body HashMap<String, String> body);

    @PUT
    Completable updateGiftProductQty(@Url String url,@Body HashMap<String, Integer> gift );

    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<Store>>> getStores(@Url String url);

    @POST
    Single<ApiResponse<CheckoutResult>> guestCheckout(@Url String url,
                                                    @Body ExtendedCheckoutRequest checkoutRequest);

    /**
     * The body is a JSON object in which each key holds an array of serialized CartProduct
     * objects.
     */
    @POST
    Single<ApiResponse<List<CartProduct>>> addProductsToCart(@Url String url, @Body HashMap<String, List<CartProduct>> cartItemsMap);

    @GET
    Single<ApiResponse<Promotion>> getHomePopup(@Url String url);


    /**
     * The page index is sent as inner_page, not page. The elements come back as untyped
     * JsonElement values, and the caller interprets each one.
     */
    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<JsonElement>>> getHomeSection(@Url String url,
                                                     @Query("inner_page") Integer pageNumber,
                                                     @Query("per_page") Integer perPage);
    /**
     * content_count travels next to the paging keys; a null value omits it, as with the other
     * nullable keys.
     */
    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<ContentBlock>>> getHome(@Url String url,
                                                 @Query("page") Integer pageNumber,
                                                 @Query("per_page") Integer perPage,
                                                 @Query("content_count") Integer itemCount);

    /**
     * Here review actions are POSTed with an integer map body, whereas ApiInterface sends them as
     * a body-less GET.
     */
    @POST
    Completable productReviewAction(@Url String url, @Body Map<String, Integer> reviews);

    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<ProductItem>>> getSimilarProducts(@Url String url);

    @POST
    Completable addToFavorites(@Url String url, @Body HashMap<String, String> body);

    @POST
    Single<ApiResponse<ReviewResult>> reviewProduct(@Url String url, @Body Map<String, Object> params);

    /**
     * productId is a primitive, so product_id is always present in the request.
     */
    @DELETE
    Completable deleteFromFavorites(@Url String url, @Query("product_id") int productId);

    @GET
    Single<ApiResponse<List<ProductItem>>> getRelatedProducts(@Url String url);

    @POST
    Completable sendDeviceToken(@Url String url, @Body Map<String, String> params);

    @POST
    Single<ApiResponse<DiscountInfo>> validatePromoCode(@Url String url,
                                                      @Body Map<String, String> bodyMap);


    @POST
    Completable returnOrderItems(@Url String url, @Body ReturnRequest returnRequest);

    @GET
    Single<ApiResponse<List<Order>>> getOrdersHistory(@Url String url);

    @GET
    Single<ApiResponse<List<ContentBlock>>> getOrderSuggestion(@Url String url);

    /**
     * If perPage is null, per_page is omitted and the server's own default applies.
     */
    @GET
    Single<ApiResponse<List<SearchKeyword>>> getRecentlySearch(@Url String url,
                                                             @Query("per_page") Integer perPage);

    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<List<SearchKeyword>>> getSearchSuggestions(@Url String url,
                                                                @Query("search_key") String keyword);


    /**
     * The map becomes a JSON object body, and completion depends only on the HTTP status.
     */
    @POST
    Completable productNotifyMe(@Url String url,
                                          @Body HashMap<String, Object> notifyMap);

    @POST
    Single<ApiResponse<User>> authorize(@Url String url, @Body Map<String, Object> group);

    @POST
    Completable registerGiftAddress(@Url String url,@Body HashMap<String, Integer> gift );

    /**
     * The fully qualified name is needed because the imported app.order.model.Order shares the
     * simple name Order.
     */
    @GET
    Single<ApiResponse<com.valnelio.retailakbase.data.model.Order>> getUserGifts(@Url String url );

    @DELETE
    Completable deleteGiftProduct(@Url String url);

    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<Page>> getWebViewData(@Url String url);

    @GET
    Single<ApiResponse<List<FaqSection>>> getFAQ(@Url String url);

    @GET
    Single<ApiResponse<HomeSection>> getSurveyForm(@Url String url);

    @POST
    Completable submitSurveyAnswer(@Url String url, @Body SurveySubmission surveyAnswer);

    /**
     * The payload is typed as Object, so the caller must inspect the decoded value itself.
     */
    @GET
    Single<ApiResponse<Object>> getAppNeedUpdate(@Url String url);

    @GET
    Single<ApiResponse<List<ProductItem>>> getFavorites(@Url String url);

    @POST
    Completable validateLoyaltyPoints(@Url String url, @Body Map<String, Integer> pointsBody);

    @GET
    Single<ApiResponse<PointsInfo>> getLoyaltyInfo(@Url String url);

    @GET
    Single<ApiResponse<List<PointsTransaction>>> getLoyaltyHistory(@Url String url);

    /**
     * The configuration decodes into CheckoutInfo and also sends the Cacheable header.
     */
    @GET
    @Headers("Cacheable: true")
    Single<ApiResponse<CheckoutInfo>> getConfiguration(@Url String url);

    /**
     * The time slots come back in the ApiResponse envelope, unlike the unwrapped list returned by
     * the method of the same name in ApiInterface.
     */
    @GET
    Single<ApiResponse<List<TimeSlot>>> getDeliverTimeSections(@Url String url);
}
