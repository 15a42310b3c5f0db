/*
 * Declares one data contract for screens, covering the account and session, cart and checkout,
 * catalogue and search, orders, addresses, loyalty points, store settings and saved choices. Most
 * operations are asynchronous: they take the caller's LifecycleOwner and a ResultCallback, and the
 * outcome comes back through onSuccess or onError rather than as a return value. Some calls take
 * no LifecycleOwner at all. A few methods return LiveData or take an androidx Observer. Others
 * answer synchronously, such as the getters for the selected country, district, region, saved
 * promo code and cart message. Those getters are declared beside their setters and clear methods,
 * so callers read and write them through the same instance.
 */
package app.callbacks;

import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.model.MiveLia;
import app.model.Repetition;
import app.model.ShipmentSchedule;
import app.cart.CartItem;
import home.model.Brand;
import home.model.Category;
import app.order.CheckoutRequest;
import com.valnelio.retailakbase.data.model.ContentBlock;
import app.order.DiscountInfo;
import app.order.Option;
import app.filter.FilterCategory;
import app.order.PriceSummary;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.SurveySubmission;
import com.valnelio.retailakbase.data.model.Concern;
import com.valnelio.retailakbase.data.model.ContactInfo;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.HomeSection;
import com.valnelio.retailakbase.data.model.Page;
import com.valnelio.retailakbase.data.model.ReviewResult;
import com.valnelio.retailakbase.data.model.PointsInfo;
import com.valnelio.retailakbase.data.model.PointsTransaction;
import com.valnelio.retailakbase.data.model.ProductReviews;
import com.valnelio.retailakbase.data.model.Promotion;
import com.valnelio.retailakbase.data.model.RegisterRequest;
import com.valnelio.retailakbase.data.model.ContentBlock;
import model.StoreDetail;
import app.order.TimeSlot;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.data.model.product.SearchKeyword;
import app.config.AppConfig;
import app.content.CategoryContainer;
import com.valnelio.retailakbase.data.model.FaqSection;
import model.Store;
import app.order.model.Order;
import app.order.model.CheckoutResult;
import app.order.model.ReturnRequest;
import api.response.ApiResponse;
import api.response.PagedResponse;
import app.category.model.CategorySections;
import app.settings2.AppSettings;
import stock.StockStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface AppRepository {

    /**
     * Takes nothing and returns nothing, so the caller gets no report of success or failure from
     * this call.
     */
    void init();

    /**
     * Overloaded by the form that takes a LifecycleOwner; neither form has a callback, so a caller
     * learns nothing about the refresh's result from the call itself.
     */
    void refreshCart();

    /**
     * The User comes back through onSuccess; getUserInfo, loginWithToken, loginWithCredentials,
     * loginWithFacebook, register, updateProfile and syncPreferences share this result type.
     */
    void getProfile(LifecycleOwner lifecycleOwner,
                     ResultCallback<User> resultCallback);

    void observeHomeSection(LifecycleOwner lifecycleOwner,
                        ResultCallback<HomeSection> resultCallback);

    void fetchAppConfig(LifecycleOwner lifecycleOwner,
                       ResultCallback<AppConfig> resultCallback);

    /**
     * The result is wrapped in ApiResponse rather than given bare, so the caller unwraps the
     * HomeSection itself.
     */
    void fetchFeatured(int productId,
                       LifecycleOwner lifecycleOwner,
                       ResultCallback<ApiResponse<HomeSection>> resultCallback);

    /**
     * Pairs with getCartItems, which returns a List<CartItemBase> synchronously instead of through
     * a callback.
     */
    void setCheckoutItems(List<CartItemBase> carts);

    List<CartItemBase> getCartItems();

    void fetchBranches(LifecycleOwner lifecycleOwner,
                          ResultCallback<List<StoreDetail>> resultCallback);

    /**
     * ResultCallback<Void> carries no data, because a Void argument can only be null; for every
     * Void callback in this contract only the choice between onSuccess and onError tells the
     * caller anything.
     */
    void fetchNews(int page,
                   LifecycleOwner lifecycleOwner,
                   ResultCallback<Void> resultCallback);

    void fetchOrders(LifecycleOwner lifecycleOwner,
                        ResultCallback<List<Order>> resultCallback);

    void getLoyaltyPoints(LifecycleOwner lifecycleOwner,
                        ResultCallback<PointsInfo> resultCallback);

    void getHomePopup(LifecycleOwner lifecycleOwner,
                     ResultCallback<Promotion> resultCallback);

    void reorder(int item,
                        LifecycleOwner lifecycleOwner,
                        ResultCallback<Void> resultCallback);

    void refreshCart(LifecycleOwner lifecycleOwner);

    /**
     * Returns MutableLiveData rather than LiveData, so holders of the result can post values as
     * well as observe them.
     */
    MutableLiveData<Boolean> getCartClearedEvent();

    void setNotification(int id,
                         boolean value,
                         LifecycleOwner lifecycleOwner,
                         ResultCallback<MiveLia> callback);

    void observeTags(LifecycleOwner lifecycleOwner,
                     ResultCallback<List<FaqSection>> resultCallback);

    void observeWallet(LifecycleOwner lifecycleOwner,
                       ResultCallback<List<MiveLia>> resultCallback);

    void getAutoships(LifecycleOwner lifecycleOwner,
                          ResultCallback<List<MiveLia>> resultCallback);

    void fetchCountries(LifecycleOwner lifecycleOwner,
                     ResultCallback<List<Country>> callback);

    /**
     * Synchronous setter; getSelectedDistrict reads the choice back and clearSelectedDistrict
     * drops it.
     */
    void setSelectedDistrict(District product);

    ArrayList<CartItem> getServerConfig();

    /**
     * Typed as read-only LiveData, so callers can observe the count but cannot set it through this
     * reference.
     */
    LiveData<Integer> getCartItemsCount();

    void markIntroShown();

    void setPageSize(int size,
                     int page,
                     LifecycleOwner lifecycleOwner,
                     ResultCallback<Void> resultCallback);

    void deleteById(int id,
                    LifecycleOwner lifecycleOwner,
                    ResultCallback<Void> resultCallback);

    void fetchVariants(String id, LifecycleOwner lifecycleOwner,
                       ResultCallback<List<SearchKeyword>> callback);

    /**
     * This is one of the calls without a LifecycleOwner parameter, so the caller alone must decide
     * whether the callback may still touch a screen when it fires. The list arrives wrapped in
     * ApiResponse.
     */
    void fetchSales(int page,
                    ResultCallback<ApiResponse<List<ContentBlock>>> callback);

    void observeAllItems(LifecycleOwner lifecycleOwner,
                      ResultCallback<List<PointsTransaction>> resultCallback);

    void observeProducts(LifecycleOwner lifecycleOwner, ResultCallback<List<ProductItem>> resultCallback);

    void clearAll();

    /**
     * logout reports back through a Void callback, while clearAll and reset take no callback and
     * give the caller no outcome.
     */
    void logout(LifecycleOwner owner, ResultCallback<Void> listener);

    Set<String> getKeys();

    boolean isLoggedIn();

    void returnProducts(ReturnRequest singletonList,
                     LifecycleOwner lifecycleOwner,
                     ResultCallback<Void> objectResultCallback);

    void fetchReviews(int currentProduct,
                      LifecycleOwner lifecycleOwner,
                      ResultCallback<List<ProductItem>> resultCallback);

    void markFavourite(LifecycleOwner lifecycleOwner,
                   ProductItem request,
                   ResultCallback<Void> callback);

    void observeVouchers(LifecycleOwner lifecycleOwner,
                         ResultCallback<List<ContentBlock>> resultCallback);

    void getCategoryChildren(String properties,
                    LifecycleOwner lifecycleOwner,
                    ResultCallback<Category> callback);

    void getCategoryBySlug(String keyword,
                            LifecycleOwner lifecycleOwner,
                            ResultCallback<Category> callback);

    <T> void fetchTyped(int vendor,
                        int value,
                        Class<T> categoryClass,
                        ResultCallback<ApiResponse<List<T>>> callback);

    void loginWithFacebook(String timeSlot,
                      LifecycleOwner lifecycleOwner,
                      ResultCallback<User> resultCallback);

    void getCategoryBrands(String query,
                         LifecycleOwner lifecycleOwner,
                         ResultCallback<List<Brand>> resultCallback);

    /**
     * Each android.util.Pair holds an Integer as first and a String as second.
     */
    ArrayList<Pair<Integer, String>> getLinkItems();

    /**
     * No LifecycleOwner is taken; the three int arguments are passed as plain values and the
     * result is ProductReviews.
     */
    void fetchPage(int product,
                   int paymentType,
                   int qty,
                   ResultCallback<ProductReviews> resultCallback);

    String getLocationName();

    void getContentDetails(int product,
                      LifecycleOwner lifecycleOwner,
                      ResultCallback<CategoryContainer.ContentItemDetails> callback);

    ArrayList<CategoryContainer> getCategoryContainers();

    void observeOrders(LifecycleOwner lifecycleOwner,
                       ResultCallback<List<Country>> resultCallback);

    void loadAddresses(LifecycleOwner lifecycleOwner,
                                ResultCallback<List<Address>> resultCallback);

    com.valnelio.retailakbase.data.model.Country getSelectedCountry();

    /**
     * limit is a boxed Integer, so null is a legal argument, while i is a plain int; on success a
     * List<CartProduct> comes back.
     */
    void removeCartItem(LifecycleOwner lifecycleOwner,
                              int i,
                              Integer limit,
                              ResultCallback<List<CartProduct>> resultCallback);

    /**
     * Sends one CartProduct and receives a List<CartProduct> on success, the same result type as
     * removeCartItem.
     */
    void updateCartItem(LifecycleOwner lifecycleOwner,
                           CartProduct product,
                           ResultCallback<List<CartProduct>> resultCallback);

    /**
     * The request body and the merge flag go in together, and the outcome arrives as
     * CheckoutResult.
     */
    void placeOrder(CheckoutRequest body,
                    boolean merge,
                    LifecycleOwner lifecycleOwner,
                    ResultCallback<CheckoutResult> resultCallback);

    /**
     * The result type here is the Order class from the com.valnelio data model package, which is a
     * different class from the imported app.order.model.Order used by fetchOrders and fetchOrder.
     */
    void observeLoyalty(LifecycleOwner lifecycleOwner, ResultCallback<com.valnelio.retailakbase.data.model.Order> resultCallback);

    /**
     * Overloaded: this form takes a userId and yields a User, while the other takes only an owner
     * and a callback and yields ArrayList<CartItem>. Java picks between them by argument count.
     */
    void fetchCoupons(LifecycleOwner lifecycleOwner,
                      int userId,
                      ResultCallback<User> resultCallback);

    /**
     * The removeFromSaved flag travels with the Country; getSelectedCountry is the matching
     * synchronous reader.
     */
    void selectCountry(com.valnelio.retailakbase.data.model.Country paymentMethod,
                           boolean removeFromSaved);

    /**
     * Takes an androidx Observer instead of a ResultCallback, so updates arrive through onChanged
     * and there is no error method to receive failures; observeItems is built the same way for
     * addresses.
     */
    void loadProducts(LifecycleOwner lifecycleOwner,
                              Observer<List<CartProduct>> observer);

    void getUserInfo(LifecycleOwner lifecycleOwner,
                        ResultCallback<User> resultCallback);

    void fetchPolicy(String slug,
                     LifecycleOwner lifecycleOwner,
                     ResultCallback<Page> resultCallback);

    void fetchCoupons(LifecycleOwner lifecycleOwner, ResultCallback<ArrayList<CartItem>> resultCallback);

    void observeStoreList(LifecycleOwner lifecycleOwner,
                              ResultCallback<List<Store>> resultCallback);

    /**
     * All three leading arguments are plain ints, so none can be null, unlike the boxed Integer
     * counts in removeCartItem.
     */
    void updateQuantity(int id, int qty, int source,
                          LifecycleOwner lifecycleOwner,
                          ResultCallback<Void> resultCallback);

    void clearSelectedArea();

    void resetPassword(LifecycleOwner lifecycleOwner, String email, ResultCallback<Void> callback);

    void removeFavourite(LifecycleOwner lifecycleOwner, int id, ResultCallback<Void> callback);

    void removeItems(List<String> id);

    void getBrands(LifecycleOwner lifecycleOwner, ResultCallback<List<Brand>> resultCallback);

    boolean isOnline();

    /** The app's stored session and choices. */
    app.repository.AppPrefs getPreferences();

    void deleteAddress(Address address,
                       LifecycleOwner lifecycleOwner,
                       ResultCallback<Void> resultCallback);

    /**
     * All five inputs are Strings, including creditUsed and orderId, so callers turn numbers into
     * text before calling; the quote arrives as PriceSummary.
     */
    void fetchQuote(LifecycleOwner lifecycleOwner,
                    String userId,
                    String region,
                    String promoCode,
                    String creditUsed,
                    String orderId,
                    ResultCallback<PriceSummary> resultCallback);

    ContactInfo getContactInfo();

    void reset();

    void observeItems(LifecycleOwner lifecycleOwner, Observer<List<Address>> observer);

    boolean isSignedIn();

    /**
     * page and currentLimit are boxed and may be null, while id is a plain int. No LifecycleOwner
     * is taken, and the result comes wrapped in ApiResponse.
     */
    void searchProducts(String value,
                        Integer page,
                        Integer currentLimit,
                        int id,
                        ResultCallback<ApiResponse<List<CategoryContainer.ContentItem>>> callback);

    boolean isLoyaltyProgramEnabled();

    /**
     * Overloaded: this form sends a RegisterRequest and returns the User, while the other sends
     * email and phone strings and returns only success or error through a Void callback.
     */
    void updateProfile(LifecycleOwner lifecycleOwner,
                        RegisterRequest request,
                        ResultCallback<User> callback);

    void updateMiveliaItem(int page,
                           CartProduct lastCart,
                           LifecycleOwner lifecycleOwner,
                           ResultCallback<MiveLia> resultCallback);

    void fetchDistricts(LifecycleOwner lifecycleOwner, ResultCallback<List<District>> resultCallback);

    void fetchHistory(Integer limit,
                      ResultCallback<List<Category>> resultCallback);

    void createMiveLia(ShipmentSchedule payload,
                   LifecycleOwner lifecycleOwner,
                   ResultCallback<MiveLia> callback);

    AppConfig getConfig();

    void refreshSession();

    void dislikeReview(int id,
                       LifecycleOwner lifecycleOwner,
                       ResultCallback<Void> resultCallback);

    void fetchOrderById(int id,
                        LifecycleOwner lifecycleOwner,
                        ResultCallback<MiveLia> resultCallback);

    void cancelOrder(int product,
                       LifecycleOwner lifecycleOwner,
                       ResultCallback<Void> resultCallback);

    /**
     * Returns DiscountInfo for the code; savePromoCode, getSavedPromoCode and clearSavedPromoCode
     * keep a stored code separately and synchronously.
     */
    void checkPromoCode(String code,
                            LifecycleOwner lifecycleOwner,
                            ResultCallback<DiscountInfo> callback);

    ArrayList<Option> getPaymentOptions();


    void setCartQuantity(SurveySubmission body,
                         LifecycleOwner lifecycleOwner,
                         ResultCallback<Void> resultCallback);

    /**
     * The body is an untyped HashMap<String, Object>, so the compiler checks neither its key names
     * nor its value types; loginWithCredentials, syncPreferences, register, fetchShippingRates and
     * observeSearchResults take Map bodies the same way.
     */
    void addToBasket(LifecycleOwner lifecycleOwner,
                     HashMap<String, Object> addressData,
                     ResultCallback<Void> resultCallback);

    void fetchStockStatus(String fetchId,
                          String type,
                          String desc,
                          LifecycleOwner lifecycleOwner,
                          ResultCallback<List<StockStatus>> resultCallback);

    void getConcerns(Integer page,
                     ResultCallback<List<Concern>> resultCallback);

    void getCategories(LifecycleOwner lifecycleOwner, ResultCallback<List<Category>> resultCallback);

    void clearSavedPromoCode();

    void getTimeSlots(LifecycleOwner lifecycleOwner,
                          ResultCallback<List<TimeSlot>> resultCallback);

    void fetchProductPrice(LifecycleOwner lifecycleOwner,
                           int currentProduct,
                           ResultCallback<ProductItem> resultCallback);

    void loadSections(ResultCallback<List<CategoryContainer>> resultCallback);

    void fetchProductDetail(String itemId,
                            LifecycleOwner lifecycleOwner,
                            ResultCallback<CategoryContainer> callback);

    void loginWithToken(String fetchId,
                      LifecycleOwner lifecycleOwner,
                      ResultCallback<User> resultCallback);

    void getIngredients(LifecycleOwner lifecycleOwner,
                         ResultCallback<CategorySections> resultCallback);

    /**
     * number is a boxed Integer and may be null, while listId and postcode are plain ints.
     */
    void removeMiveliaItem(int listId,
                              int postcode,
                              Integer number,
                              LifecycleOwner lifecycleOwner,
                              ResultCallback<MiveLia> callback);

    List<Repetition> getRepetitions();

    void loginWithCredentials(LifecycleOwner lifecycleOwner,
                       Map<String, Object> body,
                       ResultCallback<User> resultCallback);

    /**
     * postcode is a boxed Integer, so null is a legal argument; the results arrive as a
     * List<Address>.
     */
    void fetchShippingRates(Integer postcode,
                            Map<String, Object> request,
                            LifecycleOwner lifecycleOwner,
                            ResultCallback<List<Address>> resultCallback);

    void fetchPromotions(ShipmentSchedule payload,
                         LifecycleOwner lifecycleOwner,
                         ResultCallback<MiveLia> callback);

    /**
     * Returns void, so the only channel for the state is the ObservableBoolean the caller passes
     * in; data-binding views bound to that object are notified when its value changes.
     */
    void setFavoriteState(int variant, ObservableBoolean outState);

    void addReview(LifecycleOwner lifecycleOwner,
                        int orderId,
                        String status,
                        float number,
                        String msg,
                        ResultCallback<ReviewResult> resultCallback);

    void setLocale(String type,
                   int postcode,
                   LifecycleOwner lifecycleOwner,
                   ResultCallback<Void> resultCallback);

    /**
     * Takes an owner but no callback, so the caller is not told whether the session opened or
     * failed.
     */
    void openGuestSession(LifecycleOwner lifecycleOwner);

    void getRecentlyViewed(LifecycleOwner lifecycleOwner,
                           ResultCallback<List<ProductItem>> resultCallback);

    void syncPreferences(LifecycleOwner lifecycleOwner,
                         Map<String, Object> body,
                         ResultCallback<User> callback);

    void register(LifecycleOwner lifecycleOwner,
                      Map<String, Object> params,
                      ResultCallback<User> callback);

    /**
     * Synchronous reader paired with saveCartMessage.
     */
    String getSavedCartMessage();

    void clearSelectedDistrict();

    void setRegion(String type);

    com.valnelio.retailakbase.data.model.District getSelectedDistrict();

    void fetchStores(String value,
                     Integer page,
                     ResultCallback<PagedResponse<List<ProductItem>>> callback);

    String getSavedPromoCode();

    void setDarkMode(boolean isEnabled);

    void fetchByBrand(int id,
                      LifecycleOwner lifecycleOwner,
                      ResultCallback<List<ProductItem>> resultCallback);

    void saveCartMessage(String front);

    boolean isNotificationsEnabled();

    void observeSearchResults(Map<String, Object> request,
                              LifecycleOwner lifecycleOwner,
                              ResultCallback<List<Address>> resultCallback);

    void savePromoCode(String status);

    String getRegion();

    void redeemPoints(int id,
                    LifecycleOwner lifecycleOwner,
                    ResultCallback<Void> resultCallback);

    void selectAddress(int id,
                     LifecycleOwner lifecycleOwner,
                     ResultCallback<Void> resultCallback);

    void fetchOrder(int id,
                            LifecycleOwner lifecycleOwner,
                            ResultCallback<Order> resultCallback);

    boolean isAreaSelected();

    void updateProfile(LifecycleOwner lifecycleOwner, String email, String phone, ResultCallback<Void> resultCallback);

    LiveData<List<SearchKeyword>> getProductsLiveData();

    /**
     * filters maps String to String. page, versionCode and isForced are boxed and may each be
     * null. The paged list comes back in a PagedResponse, and no LifecycleOwner is involved.
     */
    void searchWithFilters(String property,
                           String userId,
                           String region,
                           HashMap<String, String> filters,
                           Integer page,
                           Boolean versionCode,
                           Integer isForced,
                           ResultCallback<PagedResponse<List<ProductItem>>> callback);

    /**
     * On success this delivers a String, the only String-typed callback in this contract.
     */
    void contactUs(String name,
                   String email,
                   String phone,
                   String message,
                   LifecycleOwner lifecycleOwner,
                   ResultCallback<String> callback);

    String getCheckoutNotice();

    void removeRecentSearch(String phoneNumber);

    void observeStores(LifecycleOwner lifecycleOwner,
                       ResultCallback<List<SearchKeyword>> resultCallback);

    void likeReview(int id,
                    LifecycleOwner lifecycleOwner,
                    ResultCallback<Void> resultCallback);

    void observeFavorites(LifecycleOwner lifecycleOwner,
                          ResultCallback<List<Address>> resultCallback);

    /**
     * Synchronous, like getConfig, which returns the AppConfig; this method returns AppSettings.
     */
    AppSettings getSettings();

    void getFilters(String query, String brandId, String categoryId, LifecycleOwner lifecycleOwner,
                    ResultCallback<List<FilterCategory>> resultCallback);

    /**
     * Reader matching markIntroShown.
     */
    boolean isIntroShown();
}
