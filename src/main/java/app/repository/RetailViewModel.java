/*
 * Connects screens to a server API wrapper (orderStore), a local database (productStore), a
 * preferences store (sessionStore) and feature toggles, all reached through one eagerly built
 * singleton. Most operations wrap the caller's ResultCallback in a LiveData bound to a
 * LifecycleOwner via toLiveResult, hand it to a remote call inside a LiveDataCallback, and on
 * success copy the response into the database or preferences before or after passing it on.
 * Several reads answer from local data first and then fall back to, or quietly refresh from, the
 * server. A few in-memory LiveData and observable fields hold state shared by every caller for the
 * life of the process: the promo code, cart note, checkout lines, recent search keywords and the
 * last favourite change.
 */
package app.repository;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.model.MiveLia;
import app.model.Repetition;
import app.model.ShipmentSchedule;
import app.callbacks.AppRepository;
import app.callbacks.ResultCallback;
import app.cart.CartItem;
import home.model.Brand;
import home.model.Category;
import app.category.model.CategorySections;
import app.order.CheckoutRequest;
import app.order.DiscountInfo;
import app.order.Option;
import app.order.PriceSummary;
import app.order.TimeSlot;
import app.config.AppConfig;
import app.content.CategoryContainer;
import app.network.ApiError;
import app.network.LiveDataCallback;
import app.filter.FilterCategory;
import app.order.model.CheckoutResult;
import app.order.model.Order;
import app.order.model.ReturnRequest;
import api.response.ApiResponse;
import api.response.PagedResponse;
import app.model.result.Result;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import stock.StockStatus;
import model.Store;
import model.StoreDetail;
import app.util.AppUtils;
import app.util.Logger;
import app.util.WebLinks;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.CheckoutInfo;
import com.valnelio.retailakbase.data.model.Concern;
import com.valnelio.retailakbase.data.model.ContactInfo;
import com.valnelio.retailakbase.data.model.ContentBlock;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.FaqSection;
import com.valnelio.retailakbase.data.model.HomeSection;
import com.valnelio.retailakbase.data.model.OrderNote;
import com.valnelio.retailakbase.data.model.PasswordChangeRequest;
import com.valnelio.retailakbase.data.model.Page;
import com.valnelio.retailakbase.data.model.PointsInfo;
import com.valnelio.retailakbase.data.model.PointsTransaction;
import com.valnelio.retailakbase.data.model.ProductReviews;
import com.valnelio.retailakbase.data.model.Promotion;
import com.valnelio.retailakbase.data.model.RegisterRequest;
import com.valnelio.retailakbase.data.model.ReviewResult;
import com.valnelio.retailakbase.data.model.SurveySubmission;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.data.model.product.SearchKeyword;
import com.valnelio.retailakbase.ui.base.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RetailViewModel implements AppRepository {

    /**
     * Built once when the class is first loaded, so the four singleton lookups in the constructor
     * happen then. Every caller shares the in-memory fields below.
     */
    private static final RetailViewModel instance = new RetailViewModel();

    /**
     * Checkout lines kept only in memory; setCheckoutItems writes them and getCartItems reads
     * them. They are null until the first write, because this LiveData has no initial value.
     */
    private final MutableLiveData<List<CartItemBase>> cartLines = new MutableLiveData<>();
    /**
     * Holds the promo code. savePromoCode writes it, getSavedPromoCode reads it, and
     * clearSavedPromoCode sets it to an empty string. Readers therefore see null only before the
     * first write.
     */
    private final MutableLiveData<String> searchText = new MutableLiveData<>();
    /**
     * Cart message written by saveCartMessage and read by getSavedCartMessage; null until first
     * set.
     */
    private final MutableLiveData<String> noteText = new MutableLiveData<>();
    private final MutableLiveData<List<Integer>> selectedIds = new MutableLiveData<>(new ArrayList<>());
    /**
     * Starts as true. signalCartRefresh posts true again each time reset runs, and
     * getCartClearedEvent hands this object to observers.
     */
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(true);

    /**
     * Last favourite change, as a pair of product id and flag. markFavourite sets it with true and
     * removeFavourite with false. Each listener added by setFavoriteState acts only on its own id.
     */
    private final ObservableField<Pair<Integer, Boolean>> checkedState = new ObservableField<>();
    /**
     * Recent search keywords. observeStores replaces the list, removeRecentSearch puts a keyword
     * at its front, and getProductsLiveData exposes it.
     */
    private final MutableLiveData<List<SearchKeyword>> productList = new MutableLiveData<>();
    /**
     * Local database layer: cart lines, favourites, addresses, districts, countries, the stored
     * user and the MiveLia entries.
     */
    private final DatabaseRepository productStore;
    /**
     * Preferences layer holding the token, region, selected country and district, cached
     * configuration and several session flags.
     */
    private final AppPrefs sessionStore;
    private final RetailRepository orderStore;
    private final AppSettings featureToggles;

    private RetailViewModel() {
        productStore = DatabaseRepository.getInstance();
        sessionStore = AppPrefs.getInstance();
        orderStore = RetailRepository.getInstance();
        featureToggles = AppSettings.getInstance();
    }

    public static RetailViewModel getInstance() {
        return instance;
    }

    /**
     * Bridges callback results into the lifecycle. The LiveData is observed with owner, so a
     * Result placed on it reaches callback only while owner is at least started. Values set while
     * owner is stopped are held, and only the latest is delivered on return. If owner is already
     * destroyed, the observer is ignored and callback is never reached. A new LiveData is made on
     * every call, so each request has its own observer.
     */
    private static <T> MutableLiveData<Result<T>> toLiveResult(LifecycleOwner owner, final ResultCallback<T> callback) {
        MutableLiveData<Result<T>> data = new MutableLiveData<>();
        data.observe(owner, ObserverAdapters.toLiveDataObserver(callback));
        return data;
    }

    // The first local emission always triggers a server refresh; later ones are delivered directly.
    private void dispatchListResult(LifecycleOwner owner, ResultCallback callback, boolean[] firstCall, List list) {
        // An empty or null local list is never handed to the caller; only the server fetch in
        // getAutoships can answer it. firstCall is left unchanged here, so the next non-empty
        // emission still counts as the first.
        if (AppUtils.isListEmpty(list)) {
            getAutoships(owner, callback);
        } else {
            if (firstCall[0]) {
                getAutoships(owner, callback);
            } else {
                callback.onSuccess(list);
            }
            // Cleared only after a non-empty emission. Example: emissions [], [A], [A,B] give a
            // server fetch, another server fetch, then [A,B] delivered directly.
            firstCall[0] = false;
        }
    }

    /**
     * Runs for every emission of the local single-user LiveData. A stored user goes to the caller
     * at once, and a server profile fetch then starts in every case. The server result reaches the
     * caller only when no local user existed, because notifyObserver is user == null.
     */
    private void deliverCartResult(ResultCallback callback, LifecycleOwner owner, User user) {
        if (user != null) {
            callback.onSuccess(user);
        }
        updateCartIfChanged(user == null, user, owner, callback);
    }

    /**
     * Runs after each successful login, sign-up or social login. clearUserData first wipes the
     * local cart, promo code, stored settings, favourites, addresses, token, store and cart items.
     */
    private void applyCartSettings(User user) {
        clearUserData(ObserverAdapters.emptyCallback());
        sessionStore.clearUserToken();
        // The region key takes the email, or the phone when the email is null or empty. Example:
        // email "" and phone "555" stores "555". setRegion later falls back to this value when it
        // is called without one.
        sessionStore.setRegion(TextUtils.isEmpty(user.email) ? user.phone : user.email);
        sessionStore.setUserToken(user.token);
        sessionStore.setUser(user);
        productStore.saveSettings(user, ObserverAdapters.emptyCallback());
        // Runs last, after the new token is stored, so the cart reload runs under the new session.
        refreshCart();
    }

    /**
     * Sends a one-item list to the server cart. The caller hears the response first
     * (super.onSuccess) and the local cart table is changed afterwards. A non-zero quantity stores
     * the returned lines; a zero quantity is handled as a removal.
     */
    private void applyProductUpdate(CartProduct product, List<CartProduct> list, MutableLiveData<Result<List<CartProduct>>> data) {
        orderStore.addProductsToCart(list, new LiveDataCallback<List<CartProduct>>(data) {
            @Override
            public void onSuccess(List<CartProduct> products) {
                super.onSuccess(products);
                if (product.getQuantity() != 0) {
                    productStore.saveProductVariants(products);
                } else {
                    // A removal that leaves the server cart empty or null clears the whole local
                    // cart, instead of deleting one row.
                    if (AppUtils.isListEmpty(products)) {
                        productStore.clearDefault();
                        return;
                    }
                    // A zero quantity removes the line; look up its cart item id if it is not known yet.
                    Integer localId = product.getCartItemId();
                    if (localId == null || localId == 0) {
                        // Matched by product id against the returned lines, stopping at the first
                        // match. Example: a removal of product 12 with no cart item id, and a
                        // response holding {id 12, cartItemId 40}, deletes local row 40.
                        for (CartProduct purchased : products) {
                            if (purchased.getId() == product.getId()) {
                                localId = purchased.getCartItemId();
                                break;
                            }
                        }
                    }
                    // When no cart item id is found, either given or in the response, no local row
                    // is deleted.
                    if (localId != null && localId != 0) {
                        productStore.removeSecondById(localId);
                    }
                }
            }
        });
    }

    /**
     * Fetches countries from the server and caches each successful response with saveProducts.
     * notifyObserver only decides whether the caller also receives the list. observeOrders passes
     * false after it has already served a non-empty cache, so that refresh is silent.
     */
    private void loadAddressList(boolean notifyObserver, LifecycleOwner owner, ResultCallback<List<Country>> callback) {
        MutableLiveData<Result<List<Country>>> data = toLiveResult(owner, callback);
        orderStore.getCountries(new LiveDataCallback<List<Country>>(data) {
            @Override
            public void onSuccess(List<Country> items) {
                if (notifyObserver) {
                    super.onSuccess(items);
                }
                productStore.saveProducts(items);
            }
        });
    }

    /**
     * Replaces the cached districts with the server list. clearSubItems runs before saveSubItems
     * so no district from an older list survives. notifyObserver governs both success and error,
     * so with false even a failure is not reported to the wrapped LiveData.
     */
    private void loadProductsList(boolean notifyObserver, MutableLiveData<Result<List<District>>> data) {
        orderStore.getDistricts(new LiveDataCallback<List<District>>(data) {
            @Override
            public void onSuccess(List<District> districts) {
                productStore.clearSubItems();
                productStore.saveSubItems(districts, ObserverAdapters.emptyCallback());
                if (notifyObserver) {
                    super.onSuccess(districts);
                }
            }

            @Override
            public void onError(ApiError error) {
                if (notifyObserver) {
                    super.onError(error);
                }
            }
        });
    }

    /**
     * Fetches the profile from the server. The caller receives it only when notifyObserver is
     * true. It is written locally only when current is null or differs from it by equals, so an
     * unchanged profile causes no database write.
     */
    private void updateCartIfChanged(boolean notifyObserver, User current, LifecycleOwner owner, ResultCallback<User> callback) {
        orderStore.getUserProfile(new LiveDataCallback<User>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(User fetched) {
                if (notifyObserver) {
                    super.onSuccess(fetched);
                }
                if (current == null || !Objects.equals(current, fetched)) {
                    productStore.saveSettings(fetched, ObserverAdapters.emptyCallback());
                }
            }
        });
    }

    @Override
    public void getCategoryBySlug(String url, LifecycleOwner owner, ResultCallback<Category> callback) {
        orderStore.getCategoryDetailsByUrl(url, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void checkPromoCode(String code, LifecycleOwner owner, ResultCallback<DiscountInfo> callback) {
        orderStore.validatePromoCode(code, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * A null or empty list clears the credentials in the session store instead of saving an empty
     * set. Otherwise duplicates collapse: [a, a, b] is stored as {a, b}, and order is not kept.
     */
    @Override
    public void removeItems(List<String> items) {
        if (AppUtils.isListEmpty(items)) {
            sessionStore.clearCredentials();
        } else {
            Set<String> set = new HashSet<>(items);
            sessionStore.setPermissions(set);
        }
    }

    @Override
    public void deleteById(int id, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.deleteGiftProduct(id, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void observeAllItems(LifecycleOwner owner, ResultCallback<List<PointsTransaction>> callback) {
        orderStore.getLoyaltyHistory(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void redeemPoints(int providedPoints, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.validateLoyaltyPoints(providedPoints, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void getCategoryChildren(String sku, LifecycleOwner owner, ResultCallback<Category> callback) {
        orderStore.getCategoryDetails(sku, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * Registers on the local single-user LiveData. Each emission runs deliverCartResult, so each
     * one also starts a server profile fetch.
     */
    @Override
    public void getProfile(LifecycleOwner owner, ResultCallback<User> callback) {
        productStore.observeSingle().observe(owner, user -> deliverCartResult(callback, owner, user));
    }

    @Override
    public AppSettings getSettings() {
        return featureToggles;
    }

    @Override
    public LiveData<List<SearchKeyword>> getProductsLiveData() {
        return productList;
    }

    @Override
    public AppConfig getConfig() {
        return sessionStore.getUserSession();
    }

    /**
     * The response is written to the session store before the caller is notified.
     */
    @Override
    public void fetchCoupons(LifecycleOwner owner, ResultCallback<ArrayList<CartItem>> callback) {
        orderStore.getCustomFieldsForm(new LiveDataCallback<ArrayList<CartItem>>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(ArrayList<CartItem> response) {
                sessionStore.saveCartItems(response);
                super.onSuccess(response);
            }
        });
    }

    /**
     * Reads the cached checkout info and returns the body of the first note whose key equals
     * "delivery_note". The result is null when there is no checkout info, no notes, or no matching
     * key. Objects.equals copes with a null key.
     */
    @SuppressLint("NewApi")
    @Override
    public String getLocationName() {
        CheckoutInfo purchaseForm = getCurrentOrderInfo();
        if (purchaseForm == null || AppUtils.isListEmpty(purchaseForm.getNotes())) {
            return null;
        }
        for (OrderNote custom : purchaseForm.getNotes()) {
            if (Objects.equals(custom.getNoteKey(), "delivery_note")) {
                return custom.getNoteBody();
            }
        }
        return null;
    }

    /**
     * Answers with the session store's isNotificationsEnabled flag, the same flag setDarkMode
     * writes.
     */
    @Override
    public boolean isLoggedIn() {
        return sessionStore.isNotificationsEnabled();
    }

    /**
     * Serves countries from the local database first. A non-empty cache goes to the caller at once
     * and the server refresh stays silent. With an empty cache or a database error, the server
     * result is the one the caller receives. In the normal path the caller therefore gets one
     * success.
     */
    @Override
    public void observeOrders(LifecycleOwner owner, ResultCallback<List<Country>> callback) {
        MutableLiveData<Result<List<Country>>> data = toLiveResult(owner, callback);
        productStore.fetchProducts(new LiveDataCallback<List<Country>>(data) {
            @Override
            public void onSuccess(List<Country> countries) {
                if (!AppUtils.isListEmpty(countries)) {
                    super.onSuccess(countries);
                }
                loadAddressList(AppUtils.isListEmpty(countries), owner, callback);
            }

            @Override
            public void onError(ApiError throwable) {
                loadAddressList(true, owner, callback);
            }
        });
    }

    /**
     * The returned MiveLia is stored locally before the caller is notified. fetchPromotions,
     * updateMiveliaItem and createMiveLia follow the same order.
     */
    @Override
    public void fetchOrderById(int subscriptionId, LifecycleOwner owner, ResultCallback<MiveLia> callback) {
        orderStore.orderNowMivelia(subscriptionId, new LiveDataCallback<MiveLia>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(MiveLia result) {
                productStore.insertEntryAsync(result);
                super.onSuccess(result);
            }
        });
    }

    @Override
    public void fetchBranches(LifecycleOwner owner, ResultCallback<List<StoreDetail>> callback) {
        orderStore.getBranches(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void getCategoryBrands(String storeId, LifecycleOwner owner, ResultCallback<List<Brand>> callback) {
        orderStore.getBrands(storeId, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void returnProducts(ReturnRequest request, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.returnOrderItems(request, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * Only after the server delete succeeds are listeners for this id switched off and the local
     * favourite row deleted. On failure neither happens.
     */
    @Override
    public void removeFavourite(LifecycleOwner owner, int id, ResultCallback<Void> callback) {
        orderStore.deleteFromFavorites(id, new LiveDataCallback<Void>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(Void response) {
                super.onSuccess(response);
                checkedState.set(Pair.create(id, false));
                productStore.deleteProductItem(id);
            }
        });
    }

    @Override
    public String getRegion() {
        return sessionStore.getLanguage();
    }

    /**
     * No LifecycleOwner takes part here, so the caller's callback goes straight to the API layer
     * and delivery is not tied to any screen's lifecycle. fetchStores, searchWithFilters,
     * fetchPage and the other owner-less methods work the same way.
     */
    @Override
    public void searchProducts(String userId, Integer page, Integer userSocialId, int pageFrom, ResultCallback<ApiResponse<List<CategoryContainer.ContentItem>>> callback) {
        orderStore.getContentList(userId, page, userSocialId, pageFrom, callback);
    }

    @Override
    public void fetchStores(String categoryId, Integer source, ResultCallback<PagedResponse<List<ProductItem>>> callback) {
        orderStore.searchProductsByQuery(categoryId, source, callback);
    }

    /**
     * Same API call that fetchHistory makes, with null in place of its id.
     */
    @Override
    public void getCategories(LifecycleOwner owner, ResultCallback<List<Category>> callback) {
        orderStore.getCategories(null, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void updateProfile(LifecycleOwner owner, String currentPassword, String newPassword, ResultCallback<Void> callback) {
        orderStore.changePassword(new PasswordChangeRequest(currentPassword, newPassword), new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void fetchReviews(int feedId, LifecycleOwner owner, ResultCallback<List<ProductItem>> callback) {
        orderStore.getSimilarProducts(feedId, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * address must not be null, because its id is read directly.
     */
    @Override
    public void deleteAddress(Address address, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.deleteAddress(address.getId(), new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void loadProducts(LifecycleOwner owner, Observer<List<CartProduct>> observer) {
        productStore.getAllProducts().observe(owner, observer);
    }

    /**
     * Each call adds a further listener to the shared checkedState. The listener copies the pair's
     * flag into favorite only when the pair's id equals productId. Example: after markFavourite on
     * product 7, a listener set up for 7 sets favorite to true, and one set up for 9 does nothing.
     */
    @Override
    public void setFavoriteState(int productId, ObservableBoolean favorite) {
        checkedState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Null until the first favourite change, so an early notification is ignored.
                if (checkedState.get() == null) {
                    return;
                }
                if (Objects.requireNonNull(checkedState.get()).first == productId) {
                    favorite.set(Objects.requireNonNull(checkedState.get()).second);
                }
            }
        });
    }

    @Override
    public void savePromoCode(String token) {
        searchText.setValue(token);
    }

    /**
     * Reloads the cart without a caller. An empty or null server cart clears the local cart;
     * otherwise the lines are stored as variants. Errors are ignored and leave the local cart as
     * it was. Unlike refreshProducts, this path does not clear the table before writing.
     */
    @Override
    public void refreshCart() {
        orderStore.getCart(new ResultCallback<List<CartProduct>>() {
            @Override
            public void onSuccess(List<CartProduct> products) {
                if (AppUtils.isListEmpty(products)) {
                    productStore.clearDefault();
                } else {
                    productStore.saveProductVariants(products);
                }
            }

            @Override
            public void onError(ApiError t) {

            }
        });
    }

    @Override
    public void contactUs(String name, String email, String phone, String message, LifecycleOwner owner, ResultCallback<String> callback) {
        orderStore.contactUs(name, email, phone, message, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void cancelOrder(int addressId, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.cancelOrder(addressId, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public District getSelectedDistrict() {
        return sessionStore.getAppSettings();
    }

    @Override
    public void fetchPromotions(ShipmentSchedule schedule, LifecycleOwner owner, ResultCallback<MiveLia> callback) {
        orderStore.updateMiveLia(schedule, new LiveDataCallback<MiveLia>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(MiveLia result) {
                productStore.insertEntryAsync(result);
                super.onSuccess(result);
            }
        });
    }

    /**
     * Three sources are tried in order. On the revamp-server build with loaded config content, the
     * server config is used: missing contact links fall back to the bundled privacy and terms
     * links and to null elsewhere, and missing social links give null. With country selection on,
     * the selected country's contact is returned, or null when no country is selected. Otherwise
     * every field comes from bundled string resources.
     */
    @Override
    public ContactInfo getContactInfo() {
        if (AppContext.getBoolean(R.bool.is_revamp_server) && getConfig() != null && getConfig().getContent() != null) {
            AppConfig.SocialLinks links = getConfig().getContent().getSocialLinks();
            AppConfig.ContactLinks contactLinks = getConfig().getContent().getContactLinks();
            return new ContactInfo(links != null ? links.getWhatsapp() : null, links != null ? links.getInstagram() : null,
                    links != null ? links.getFacebook() : null, null, contactLinks != null ? contactLinks.getPrivacy() : WebLinks.privacyPolicyUrl,
                    contactLinks != null ? contactLinks.getTerms() : WebLinks.termsUrl, contactLinks != null ? contactLinks.getEmail() : null,
                    contactLinks != null ? contactLinks.getAddress() : null, contactLinks != null ? contactLinks.getPhone() : null,
                    getConfig().getContent().getDescription());
        } else if (isFeatureEnabled(AppSettingKey.ENABLE_COUNTRY_SELECTION)) {
            Country address = sessionStore.getShippingAddress();
            return address != null ? address.getContact() : null;
        } else {
            // Only this branch fills the website field; the server-config branch passes null in
            // that position.
            return new ContactInfo(AppContext.getStringResource(R.string.contact_us_whatsapp), AppContext.getStringResource(R.string.contact_us_instagram),
                    AppContext.getStringResource(R.string.contact_us_facebook), AppContext.getStringResource(R.string.contact_us_website),
                    WebLinks.privacyPolicyUrl, WebLinks.termsUrl, AppContext.getStringResource(R.string.contact_us_mail),
                    AppContext.getStringResource(R.string.contact_us_address), AppContext.getStringResource(R.string.contact_us_phone),
                    AppUtils.getFormattedString(R.string.about_us_dec)
            );
        }
    }

    @Override
    public void saveCartMessage(String token) {
        noteText.setValue(token);
    }

    /**
     * The in-memory keyword list is replaced before the caller is notified, and a null or empty
     * response becomes a new empty list. RetailViewModel.this is needed because the parameter
     * shadows the field.
     */
    @Override
    public void observeStores(LifecycleOwner owner, ResultCallback<List<SearchKeyword>> callback) {
        orderStore.getRecentlySearch(new LiveDataCallback<List<SearchKeyword>>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(List<SearchKeyword> productList) {
                RetailViewModel.this.productList.setValue(AppUtils.isListEmpty(productList) ? new ArrayList<>() : productList);
                super.onSuccess(productList);
            }
        });
    }

    /**
     * Country-level payment methods are used only when country selection is on and the
     * revamp-server flag is off. Every other combination reads them from the cached checkout info.
     * A missing source or an empty list yields a new empty list, never null.
     */
    @Override
    public ArrayList<Option> getPaymentOptions() {
        if (isFeatureEnabled(AppSettingKey.ENABLE_COUNTRY_SELECTION) && !AppContext.getBoolean(R.bool.is_revamp_server)) {
            Country address = getSelectedCountry();
            return address != null && !AppUtils.isListEmpty(address.getPaymentMethodsData()) ? address.getPaymentMethodsData() : new ArrayList<>();
        } else {
            CheckoutInfo purchaseForm = getCurrentOrderInfo();
            return purchaseForm != null && !AppUtils.isListEmpty(purchaseForm.getPaymentMethods()) ? purchaseForm.getPaymentMethods() : new ArrayList<>();
        }
    }

    /**
     * applyCartSettings runs before super.onSuccess, so the token and user are already in the
     * session store when the caller hears of the login. loginWithFacebook, register and
     * loginWithCredentials use the same order.
     */
    @Override
    public void loginWithToken(String username, LifecycleOwner owner, ResultCallback<User> callback) {
        orderStore.loginWithGoogle(username, new LiveDataCallback<User>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(User response) {
                applyCartSettings(response);
                super.onSuccess(response);
            }
        });
    }

    /**
     * The returned user replaces the local settings before the caller is notified.
     */
    @Override
    public void syncPreferences(LifecycleOwner owner, Map<String, Object> prefs, ResultCallback<User> callback) {
        orderStore.updateProfileFields(prefs, new LiveDataCallback<User>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(User response) {
                productStore.saveSettings(response, ObserverAdapters.emptyCallback());
                super.onSuccess(response);
            }
        });
    }

    @Override
    public void dislikeReview(int id, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.productReviewAction(id, false, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void getContentDetails(int id, LifecycleOwner owner, ResultCallback<CategoryContainer.ContentItemDetails> callback) {
        orderStore.getContentItemDetails(id, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void setSelectedDistrict(District district) {
        sessionStore.setAppSettings(district);
    }

    /**
     * The local entries are replaced with the server list before the caller sees it. observeWallet
     * calls this on a first or empty local emission.
     */
    @Override
    public void getAutoships(LifecycleOwner owner, ResultCallback<List<MiveLia>> callback) {
        orderStore.getAutoships(new LiveDataCallback<List<MiveLia>>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(List<MiveLia> autoships) {
                productStore.replaceEntries(autoships, ObserverAdapters.emptyCallback());
                super.onSuccess(autoships);
            }
        });
    }

    @Override
    public void getRecentlyViewed(LifecycleOwner owner, ResultCallback<List<ProductItem>> callback) {
        orderStore.getRecentlyViewed(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * Fetches the checkout configuration and stores it with setUserProfile, which
     * getCurrentOrderInfo reads back through getUserProfile. getLocationName and getPaymentOptions
     * both read that cached value. Errors are only logged.
     */
    @Override
    public void refreshSession() {
        orderStore.getConfiguration(new ResultCallback<CheckoutInfo>() {
            @Override
            public void onSuccess(CheckoutInfo objects) {
                sessionStore.setUserProfile(objects);
            }

            @Override
            public void onError(ApiError errorResponse) {
                Logger.getInstance().log("Error", errorResponse.getMessage());
            }
        });
    }

    @Override
    public void getHomePopup(LifecycleOwner owner, ResultCallback<Promotion> callback) {
        orderStore.getHomePopup(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * Updates the user's country on the server and stores the returned user locally before
     * notifying.
     */
    @Override
    public void fetchCoupons(LifecycleOwner owner, int id, ResultCallback<User> callback) {
        orderStore.updateUserCountry(id, new LiveDataCallback<User>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(User response) {
                productStore.saveSettings(response, ObserverAdapters.emptyCallback());
                super.onSuccess(response);
            }
        });
    }

    @Override
    public Country getSelectedCountry() {
        return sessionStore.getShippingAddress();
    }

    /**
     * The caller is notified first. The local address table is then cleared and refilled with the
     * server list.
     */
    @Override
    public void loadAddresses(LifecycleOwner owner, ResultCallback<List<Address>> callback) {
        orderStore.getAddressList(new LiveDataCallback<List<Address>>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(List<Address> addresses) {
                super.onSuccess(addresses);
                productStore.clearModels();
                productStore.saveModel(addresses, ObserverAdapters.emptyCallback());
            }
        });
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        sessionStore.setNotificationsEnabled(darkMode);
    }

    @Override
    public boolean isAreaSelected() {
        return sessionStore.isAccountVerified();
    }

    @Override
    public void likeReview(int id, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.productReviewAction(id, true, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * The inner callback receives the whole ApiResponse through the lifecycle-bound LiveData and
     * passes only getBody() on. Errors are passed through unchanged.
     */
    @Override
    public void observeHomeSection(LifecycleOwner owner, ResultCallback<HomeSection> callback) {
        orderStore.getSurveyForm(new LiveDataCallback<>(toLiveResult(owner, new ResultCallback<ApiResponse<HomeSection>>() {
            @Override
            public void onSuccess(ApiResponse<HomeSection> response) {
                callback.onSuccess(response.getBody());
            }

            @Override
            public void onError(ApiError throwable) {
                callback.onError(throwable);
            }
        })));
    }

    @Override
    public void fetchOrders(LifecycleOwner owner, ResultCallback<List<Order>> callback) {
        orderStore.getOrdersHistory(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * Registers this device with the server. The outcome is recorded as the default tab: 1 on
     * success and 0 on failure. isSignedIn needs 0 together with a non-empty stored region.
     */
    @Override
    public void setRegion(String region) {
        String deviceId = AppUtils.getDeviceId();
        String email = TextUtils.isEmpty(region) ? sessionStore.getRegion() : region;
        orderStore.sendDeviceToken(deviceId, email, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                sessionStore.setDefaultTab(1);
            }

            @Override
            public void onError(ApiError throwable) {
                sessionStore.setDefaultTab(0);
            }
        });
    }

    @Override
    public boolean isOnline() {
        return sessionStore.isLoggedIn();
    }

    @Override
    public AppPrefs getPreferences() {
        return sessionStore;
    }

    @Override
    public void fetchVariants(String userid, LifecycleOwner owner, ResultCallback<List<SearchKeyword>> callback) {
        orderStore.getSearchSuggestions(userid, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * reset runs first: it clears the local cart and promo code and signals observers. Then
     * settings, favourites and addresses are removed from the database, and the token, store and
     * cart items from the session store. callback is handed only to clearSettingsAsync. Because
     * reset calls setValue, this must run on the main thread.
     */
    public void clearUserData(ResultCallback<Void> callback) {
        reset();
        productStore.clearSettingsAsync(callback);
        productStore.clearFavourites();
        productStore.clearModels();
        sessionStore.clearUserToken();
        sessionStore.clearStore();
        sessionStore.clearCartItems();
    }

    @Override
    public void getLoyaltyPoints(LifecycleOwner owner, ResultCallback<PointsInfo> callback) {
        orderStore.getLoyaltyInfo(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * Reads the flag createGuestSession sets through markTutorialDone.
     */
    @Override
    public boolean isNotificationsEnabled() {
        return sessionStore.isTutorialDone();
    }

    /**
     * postValue may be called from any thread. Several posts made before the main thread runs are
     * merged into one delivery.
     */
    public void signalCartRefresh() {
        loadingState.postValue(Boolean.TRUE);
    }

    @Override
    public void fetchQuote(LifecycleOwner owner, String firstSku, String secondSku, String touchPoints, String thirdSku, String fourthSku, ResultCallback<PriceSummary> callback) {
        orderStore.getCartCalculation(firstSku, secondSku, touchPoints, thirdSku, fourthSku, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * The mutable loadingState is itself returned, so a receiver can also set it.
     */
    @Override
    public MutableLiveData<Boolean> getCartClearedEvent() {
        return loadingState;
    }

    /**
     * Reads the toggles that applySettings loads, so answers reflect only the most recently
     * applied config.
     */
    public boolean isFeatureEnabled(AppSettingKey key) {
        return featureToggles.checkFeature(key);
    }

    @Override
    public void fetchPage(int userId, int pageNumber, int pageSize, ResultCallback<ProductReviews> callback) {
        orderStore.getProductReviewList(userId, pageNumber, pageSize, callback);
    }

    /**
     * Server first: the local favourite row is written and listeners switched on only once the
     * server accepted the item.
     */
    @Override
    public void markFavourite(LifecycleOwner owner, ProductItem item, ResultCallback<Void> callback) {
        MutableLiveData<Result<Void>> data = toLiveResult(owner, callback);
        orderStore.addToFavorites(item, new LiveDataCallback<Void>(data) {
            @Override
            public void onSuccess(Void response) {
                super.onSuccess(response);
                // Listeners for this id are switched on, and the product is stored as a local
                // favourite after the server accepted the item.
                checkedState.set(Pair.create(item.getId(), true));
                productStore.saveFavourite(item.getId());
            }
        });
    }

    /**
     * Quiet background refresh of districts. notifyObserver is false and both callbacks are empty,
     * so the only effect is replacing the cached districts when the fetch succeeds.
     */
    @Override
    public void refreshCart(LifecycleOwner owner) {
        loadProductsList(false, toLiveResult(owner, new ResultCallback<List<District>>() {
            @Override
            public void onSuccess(List<District> res) {

            }

            @Override
            public void onError(ApiError throwable) {

            }
        }));
    }

    /**
     * Cached checkout configuration stored by refreshSession; null until one has been saved.
     */
    public CheckoutInfo getCurrentOrderInfo() {
        return sessionStore.getUserProfile();
    }

    @Override
    public void searchWithFilters(String categoryId, String subCategoryId, String categoryFilterId, HashMap<String, String> optionsMap, Integer page, Boolean isAuthor, Integer source, ResultCallback<PagedResponse<List<ProductItem>>> callback) {
        orderStore.searchProducts(categoryId, subCategoryId, categoryFilterId, null, optionsMap, page, isAuthor, source, callback);
    }

    @Override
    public void fetchByBrand(int brandId, LifecycleOwner owner, ResultCallback<List<ProductItem>> callback) {
        orderStore.getRelatedProducts(brandId, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void fetchOrder(int messageId, LifecycleOwner owner, ResultCallback<Order> callback) {
        orderStore.getOrderDetails(messageId, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * The caller gets the server cart first. The local cart table is then cleared and refilled if
     * the server list is non-empty. If the clear fails, nothing is refilled.
     */
    public void refreshProducts(LifecycleOwner owner, ResultCallback<List<CartProduct>> callback) {
        orderStore.getCart(new LiveDataCallback<List<CartProduct>>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(List<CartProduct> products) {
                super.onSuccess(products);
                // Refilled once the clear is done: run side by side, the clear could come last.
                productStore.clearSecondTableAsync(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void cleared) {
                        if (!AppUtils.isListEmpty(products)) {
                            productStore.saveProductVariants(products);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                });
            }
        });
    }

    @Override
    public LiveData<Integer> getCartItemsCount() {
        return productStore.getCountLive();
    }

    /**
     * The caller is notified, the address table is cleared, and it is refilled only when the
     * server list is non-empty. An empty response therefore leaves no local addresses.
     */
    @Override
    public void observeSearchResults(Map<String, Object> data, LifecycleOwner owner, ResultCallback<List<Address>> callback) {
        orderStore.addAddress(data, new LiveDataCallback<List<Address>>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(List<Address> addresses) {
                super.onSuccess(addresses);
                productStore.clearModels();
                if (!AppUtils.isListEmpty(addresses)) {
                    productStore.saveModel(addresses, ObserverAdapters.emptyCallback());
                }
            }
        });
    }

    @Override
    public String getSavedPromoCode() {
        return searchText.getValue();
    }

    /**
     * clearSavedPromoCode uses setValue, so this must run on the main thread.
     */
    @Override
    public void reset() {
        productStore.clearDefault();
        clearSavedPromoCode();
        signalCartRefresh();
    }

    /**
     * The returned user is written with updateSettings before the caller is notified.
     */
    @Override
    public void updateProfile(LifecycleOwner owner, RegisterRequest request, ResultCallback<User> callback) {
        orderStore.updateProfile(request, new LiveDataCallback<User>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(User response) {
                productStore.updateSettings(response, ObserverAdapters.emptyCallback());
                super.onSuccess(response);
            }
        });
    }

    /**
     * Puts a keyword built from the argument at the front of the in-memory list. Example: [shoes,
     * bags] plus "hats" gives [hats, shoes, bags]. Duplicates are not checked. The current list is
     * changed in place and set again so observers see it. Because setValue is used, it must run on
     * the main thread.
     */
    @Override
    public void removeRecentSearch(String countryCode) {
        List<SearchKeyword> tags = productList.getValue();
        if (AppUtils.isListEmpty(tags)) {
            tags = new ArrayList<>();
        }
        tags.add(0, new SearchKeyword(countryCode));
        productList.setValue(tags);
    }

    @Override
    public Set<String> getKeys() {
        return sessionStore.getPermissions();
    }

    @Override
    public void markIntroShown() {
        sessionStore.markOnboardingDone();
    }

    /**
     * Stores the returned MiveLia locally before notifying.
     */
    @Override
    public void updateMiveliaItem(int id, CartProduct product, LifecycleOwner owner, ResultCallback<MiveLia> callback) {
        orderStore.addProductsToMivelia(id, product, new LiveDataCallback<MiveLia>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(MiveLia result) {
                productStore.insertEntryAsync(result);
                super.onSuccess(result);
            }
        });
    }

    /**
     * Clears the selected district first, then the selected store.
     */
    @Override
    public void clearSelectedArea() {
        clearSelectedDistrict();
        sessionStore.clearSelectedStore();
    }

    @Override
    public void observeStoreList(LifecycleOwner owner, ResultCallback<List<Store>> callback) {
        orderStore.getStores(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void setCartQuantity(SurveySubmission answer, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.submitSurveyAnswer(answer, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void selectAddress(int addressId, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.registerGiftAddress(addressId, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * Uses setValue, so this must be called on the main thread.
     */
    @Override
    public void setCheckoutItems(List<CartItemBase> products) {
        cartLines.setValue(products);
    }

    /**
     * A cached section list in the session store reaches the caller at once.
     */
    @Override
    public void loadSections(ResultCallback<List<CategoryContainer>> callback) {
        List<CategoryContainer> cached = sessionStore.getCoupons();
        if (!AppUtils.isListEmpty(cached)) {
            callback.onSuccess(cached);
        }
        orderStore.getDynamicContentSections(new ResultCallback<List<CategoryContainer>>() {
            @Override
            public void onSuccess(List<CategoryContainer> result) {
                // The server list reaches the caller only when there was no cache, so the caller
                // gets one success in the normal path.
                if (AppUtils.isListEmpty(cached)) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
                // The cache is overwritten on each successful fetch, so the next call serves it.
                // The result must be an ArrayList or this cast fails.
                sessionStore.saveCoupons((ArrayList<CategoryContainer>) result);
            }

            @Override
            public void onError(ApiError errorResponse) {
                // An error is passed on even after a cached list was delivered, so a caller can
                // see a success followed by an error.
                if (callback != null) {
                    callback.onError(errorResponse);
                }
            }
        });
    }

    /**
     * The old guest session is cleared and the new token stored, the cart is reloaded under that
     * token (its result is ignored), and only then does the caller's callback fire: the reload
     * clears the local cart, which would drop a line the caller (a first add to the basket) stores
     * meanwhile.
     */
    public void createGuestSession(LifecycleOwner owner, ResultCallback<User> callback) {
        MutableLiveData<Result<User>> data = toLiveResult(owner, callback);
        orderStore.guestUser(new LiveDataCallback<User>(data) {
            @Override
            public void onSuccess(User guestUser) {
                // The old token is removed before the guest token is stored.
                sessionStore.clearUserToken();
                sessionStore.setUserToken(guestUser.token);
                // Sets the flag isNotificationsEnabled reads. updateCartItem checks it, so later
                // cart changes do not create another guest.
                sessionStore.markTutorialDone();
                refreshProducts(owner, new ResultCallback<List<CartProduct>>() {
                    @Override
                    public void onSuccess(List<CartProduct> products) {
                        // postValue delivers on the main thread whatever thread the cart callback
                        // runs on. The guest user is reported whether the cart reload succeeds or
                        // fails.
                        data.postValue(new Result<>(guestUser));
                    }

                    @Override
                    public void onError(ApiError errorResponse) {
                        data.postValue(new Result<>(guestUser));
                    }
                });
            }
        });
    }

    @Override
    public void fetchProductDetail(String slug, LifecycleOwner owner, ResultCallback<CategoryContainer> callback) {
        orderStore.getSectionContent(slug, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * The product is wrapped in a list because the server call takes a list. removeCartItem reuses
     * this path for removals.
     */
    @Override
    public void updateCartItem(LifecycleOwner owner, CartProduct product, ResultCallback<List<CartProduct>> callback) {
        MutableLiveData<Result<List<CartProduct>>> data = toLiveResult(owner, callback);
        List<CartProduct> products = new ArrayList<>();
        products.add(product);
        // Without a signed-in or guest session a guest user is created first.
        if (!isOnline() && !isNotificationsEnabled()) {
            createGuestSession(owner, new ResultCallback<User>() {
                @Override
                public void onSuccess(User guestUser) {
                    applyProductUpdate(product, products, data);
                }

                @Override
                public void onError(ApiError errorResponse) {
                    // A failed guest creation is reported to the caller, and no cart change is
                    // sent.
                    data.setValue(new Result<>(errorResponse));
                }
            });
        } else {
            applyProductUpdate(product, products, data);
        }
    }

    /**
     * Starts a cart reload and then notifies the caller. The reload runs in the background, so the
     * caller may hear of success before the local cart is refilled.
     */
    @Override
    public void addToBasket(LifecycleOwner owner, HashMap<String, Object> data, ResultCallback<Void> callback) {
        orderStore.buildCustomItem(data, new LiveDataCallback<Void>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(Void response) {
                refreshProducts(owner, ObserverAdapters.emptyCallback());
                super.onSuccess(response);
            }
        });
    }

    /**
     * Local addresses are served when the database has any. An empty table or a database error
     * makes loadAddresses fetch from the server, deliver the result and recache it. Unlike
     * observeOrders, no server refresh runs when the cache is used.
     */
    @Override
    public void observeFavorites(LifecycleOwner owner, ResultCallback<List<Address>> callback) {
        productStore.fetchModels(new LiveDataCallback<List<Address>>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(List<Address> addresses) {
                if (!AppUtils.isListEmpty(addresses)) {
                    super.onSuccess(addresses);
                } else
                    loadAddresses(owner, callback);
            }

            @Override
            public void onError(ApiError throwable) {
                loadAddresses(owner, callback);
            }
        });
    }

    /**
     * After the server delete succeeds, the local entry with the same id is deleted before
     * notifying.
     */
    @Override
    public void fetchNews(int bannerId, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.deleteMivelia(bannerId, new LiveDataCallback<Void>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(Void response) {
                productStore.deleteFirstByIdAsync(bannerId);
                super.onSuccess(response);
            }
        });
    }

    /**
     * Returns null, not an empty list, when the revamp-server flag is off or the config, its
     * content or its social links are absent. Otherwise it returns pairs of icon id and link in a
     * fixed order: facebook, whatsapp, instagram, twitter, linkedin, youtube, pinterest. Null or
     * empty links are skipped.
     */
    @Override
    public ArrayList<Pair<Integer, String>> getLinkItems() {
        ArrayList<Pair<Integer, String>> res = new ArrayList<>();
        if (!(AppContext.getBoolean(R.bool.is_revamp_server) && getConfig() != null && getConfig().getContent() != null
                && getConfig().getContent().getSocialLinks() != null)) {
            return null;
        }
        AppConfig.SocialLinks socialLinks = getConfig().getContent().getSocialLinks();
        if (!AppUtils.isNullOrEmptyText(socialLinks.getFacebook())) {
            res.add(new Pair<>(R.drawable.ic_social_facebook, socialLinks.getFacebook()));
        }
        if (!AppUtils.isNullOrEmptyText(socialLinks.getWhatsapp())) {
            res.add(new Pair<>(R.drawable.ic_social_whatsapp, "https://api.whatsapp.com/send?phone=" + socialLinks.getWhatsapp()));
        }
        if (!AppUtils.isNullOrEmptyText(socialLinks.getInstagram())) {
            res.add(new Pair<>(R.drawable.ic_social_instagram, socialLinks.getInstagram()));
        }
        if (!AppUtils.isNullOrEmptyText(socialLinks.getTwitter())) {
            res.add(new Pair<>(R.drawable.ic_social_twitter, socialLinks.getTwitter()));
        }
        if (!AppUtils.isNullOrEmptyText(socialLinks.getLinkedin())) {
            res.add(new Pair<>(R.drawable.ic_social_linkedin, socialLinks.getLinkedin()));
        }
        if (!AppUtils.isNullOrEmptyText(socialLinks.getYoutube())) {
            res.add(new Pair<>(R.drawable.ic_social_youtube, socialLinks.getYoutube()));
        }
        if (!AppUtils.isNullOrEmptyText(socialLinks.getPinterest())) {
            res.add(new Pair<>(R.drawable.ic_social_pinterest, socialLinks.getPinterest()));
        }
        return res;
    }

    /**
     * Clears the cached districts and, asynchronously, the table that clearFirstTableAsync covers.
     */
    @Override
    public void init() {
        productStore.clearSubItems();
        productStore.clearFirstTableAsync();
    }

    @Override
    public void loginWithFacebook(String token, LifecycleOwner owner, ResultCallback<User> callback) {
        orderStore.loginWithFacebook(token, new LiveDataCallback<User>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(User response) {
                applyCartSettings(response);
                super.onSuccess(response);
            }
        });
    }

    /**
     * Reuses updateCartItem with a CartProduct built as (productId, productVariantId, 0).
     * applyProductUpdate treats a zero getQuantity() as a removal.
     */
    @Override
    public void removeCartItem(LifecycleOwner owner, int productId, Integer productVariantId, ResultCallback<List<CartProduct>> callback) {
        updateCartItem(owner, new CartProduct(productId, productVariantId, 0), callback);
    }

    @Override
    public void getTimeSlots(LifecycleOwner owner, ResultCallback<List<TimeSlot>> callback) {
        orderStore.getDeliverTimeSections(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * On sign-up success, the new user's session is set up through applyCartSettings before the
     * caller is notified.
     */
    @Override
    public void register(LifecycleOwner owner, Map<String, Object> data, ResultCallback<User> callback) {
        orderStore.authorizeSignUp(data, new LiveDataCallback<User>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(User response) {
                applyCartSettings(response);
                super.onSuccess(response);
            }
        });
    }

    /**
     * Clears local state only; no server call is made here.
     */
    @Override
    public void logout(LifecycleOwner owner, ResultCallback<Void> callback) {
        clearUserData(ObserverAdapters.emptyCallback());
    }

    /**
     * Stores the code as the language, then passes the same string to setRegion. There, a
     * non-empty value is sent as the email argument of the device registration.
     */
    public void selectCountry(String countryCode) {
        sessionStore.setLanguage(countryCode);
        setRegion(countryCode);
    }

    @Override
    public void getIngredients(LifecycleOwner owner, ResultCallback<CategorySections> callback) {
        orderStore.getIngredients(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void updateQuantity(int giftId, int status, int vendorId, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.updateGiftProductQty(giftId, status, vendorId, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * The local record keyed by notificationId is updated with the returned active flag and id
     * before notifying.
     */
    @Override
    public void setNotification(int notificationId, boolean order, LifecycleOwner owner, ResultCallback<MiveLia> callback) {
        orderStore.startStopMivelia(notificationId, order, new LiveDataCallback<MiveLia>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(MiveLia miveLia) {
                productStore.updateRecordAsync(notificationId, miveLia.isActive(), miveLia.getId());
                super.onSuccess(miveLia);
            }
        });
    }

    /**
     * Writes the config to the session store, where getConfig reads it, and to the feature
     * toggles, where isFeatureEnabled reads it.
     */
    public void applySettings(AppConfig config) {
        sessionStore.setUserSession(config);
        featureToggles.setAppConfig(config);
    }

    @Override
    public void observeVouchers(LifecycleOwner owner, ResultCallback<List<ContentBlock>> callback) {
        orderStore.getOrderSuggestion(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * The fully qualified name is needed because the imported Order already refers to
     * app.order.model.Order.
     */
    @Override
    public void observeLoyalty(LifecycleOwner owner, ResultCallback<com.valnelio.retailakbase.data.model.Order> callback) {
        orderStore.getUserGifts(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * The caller is notified first, and the local changes follow.
     */
    @Override
    public void placeOrder(CheckoutRequest order, boolean pushNotifications, LifecycleOwner owner, ResultCallback<CheckoutResult> callback) {
        orderStore.checkout(order, new LiveDataCallback<CheckoutResult>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(CheckoutResult result) {
                super.onSuccess(result);
                // The local cart is cleared only when pushNotifications is false.
                if (!pushNotifications) {
                    productStore.clearDefault();
                }
                // When the flag createGuestSession sets is not set, the stored settings for the
                // new order id are removed.
                if (!isNotificationsEnabled()) {
                    productStore.removeSettings(result.getOrderId());
                }
            }
        });
    }

    @Override
    public void fetchAppConfig(LifecycleOwner owner, ResultCallback<AppConfig> callback) {
        if (AppContext.getBoolean(R.bool.isLocaleDynamicSettings)) {
            // Settings are read from the bundled asset instead of the server.
            String configString = AppUtils.readAssetFile("appsettings.json");
            AppConfig config = null;
            // A parse failure is only printed and leaves config null. The caller then gets an
            // error with the message "Error Parsing", and applySettings does not run.
            try {
                JSONObject jsonObject = new JSONObject(configString);
                config = new AppConfig(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Called directly but still wrapped, so the answer reaches the caller through the
            // lifecycle-bound LiveData, as on the server path.
            LiveDataCallback<AppConfig> liveDataCallback = new LiveDataCallback<>(toLiveResult(owner, callback));
            if (config != null) {
                applySettings(config);
                liveDataCallback.onSuccess(config);
            } else {
                liveDataCallback.onError(new ApiError(new Throwable("Error Parsing")));
            }
        } else {
            // The server config is applied before the caller is notified, so feature checks made
            // in the callback already see it.
            orderStore.getAppSettings(new LiveDataCallback<AppConfig>(toLiveResult(owner, callback)) {
                @Override
                public void onSuccess(AppConfig response) {
                    applySettings(response);
                    super.onSuccess(response);
                }
            });
        }
    }

    /**
     * Always goes to the server and notifies; the result is also cached.
     */
    @Override
    public void fetchCountries(LifecycleOwner owner, ResultCallback<List<Country>> callback) {
        loadAddressList(true, owner, callback);
    }

    /**
     * minPrice is passed first, ahead of vendorId and brandId, which differs from this method's
     * parameter order.
     */
    @Override
    public void fetchStockStatus(String vendorId, String brandId, String minPrice, LifecycleOwner owner, ResultCallback<List<StockStatus>> callback) {
        orderStore.getStockStatus(minPrice, vendorId, brandId, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * Reads the stored user first. A found user is delivered with setValue, so the database
     * callback must arrive on the main thread.
     */
    @Override
    public void getUserInfo(LifecycleOwner owner, ResultCallback<User> callback) {
        MutableLiveData<Result<User>> data = toLiveResult(owner, callback);
        productStore.loadPrimary(new ResultCallback<User>() {
            @Override
            public void onSuccess(User res) {
                data.setValue(new Result<>(res));
            }

            @Override
            public void onError(ApiError throwable) {
                // Retryable errors fall back to loading the profile from the server.
                if (!throwable.retryable) {
                    data.setValue(new Result<>(throwable));
                } else {
                    // A null current means the server profile is both delivered and stored.
                    updateCartIfChanged(true, null, owner, callback);
                }
            }
        });
    }

    @Override
    public void fetchHistory(Integer productId, ResultCallback<List<Category>> callback) {
        orderStore.getCategories(productId, callback);
    }

    @Override
    public void setPageSize(int giftId, int qty, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.addProductToGift(giftId, qty, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void getConcerns(Integer page, ResultCallback<List<Concern>> callback) {
        orderStore.getConcerns(page, callback);
    }

    @Override
    public void clearSavedPromoCode() {
        searchText.setValue("");
    }

    /**
     * After the address update, the caller is notified and the local address table is replaced
     * with the returned list.
     */
    @Override
    public void fetchShippingRates(Integer subscriptionId, Map<String, Object> data, LifecycleOwner owner, ResultCallback<List<Address>> callback) {
        orderStore.updateAddress(subscriptionId, data, new LiveDataCallback<List<Address>>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(List<Address> addresses) {
                super.onSuccess(addresses);
                productStore.clearModels();
                productStore.saveModel(addresses, ObserverAdapters.emptyCallback());
            }
        });
    }

    @Override
    public <T> void fetchTyped(int id, int max, Class<T> clazz, ResultCallback<ApiResponse<List<T>>> callback) {
        orderStore.getHomeSection(id, max, clazz, callback);
    }

    /**
     * Returns the same session-store list that loadSections serves as its cache.
     */
    @Override
    public ArrayList<CategoryContainer> getCategoryContainers() {
        return sessionStore.getCoupons();
    }

    /**
     * The selected country's own flag is used when country selection is on and a country is
     * chosen. Otherwise the bundled enable_loyalty_program boolean decides.
     */
    @Override
    public boolean isLoyaltyProgramEnabled() {
        if (isFeatureEnabled(AppSettingKey.ENABLE_COUNTRY_SELECTION)) {
            Country address = sessionStore.getShippingAddress();
            return address != null ? address.isLoyaltyProgramEnabled() : AppContext.getBoolean(R.bool.enable_loyalty_program);
        } else {
            return AppContext.getBoolean(R.bool.enable_loyalty_program);
        }
    }

    @Override
    public String getSavedCartMessage() {
        return noteText.getValue();
    }

    /**
     * One array per call lets the lambda change its flag while the variable stays effectively
     * final. Each observer therefore tracks its own first emission.
     */
    @Override
    public void observeWallet(LifecycleOwner lifecycleOwner, ResultCallback<List<MiveLia>> callback) {
        boolean[] firstCall;
        firstCall = new boolean[]{true};
        productStore.getDefaultLive().observe(lifecycleOwner, list -> dispatchListResult(lifecycleOwner, callback, firstCall, list));
    }

    @Override
    public void addReview(LifecycleOwner owner, int productId, String title, float rating, String comment, ResultCallback<ReviewResult> callback) {
        orderStore.submitProductReview(productId, title, rating, comment, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * The caller is notified, then copies of the favourite products are inserted locally.
     */
    @Override
    public void observeProducts(LifecycleOwner owner, ResultCallback<List<ProductItem>> callback) {
        orderStore.getFavorites(new LiveDataCallback<List<ProductItem>>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(List<ProductItem> productsItem) {
                super.onSuccess(productsItem);
                productStore.insertCopies(productsItem);
            }
        });
    }

    @Override
    public void observeItems(LifecycleOwner owner, Observer<List<Address>> observer) {
        productStore.getAllModels().observe(owner, observer);
    }

    @Override
    public List<Repetition> getRepetitions() {
        return sessionStore.getTariffs();
    }

    @Override
    public void resetPassword(LifecycleOwner owner, String email, ResultCallback<Void> callback) {
        orderStore.resetPassword(email, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void observeTags(LifecycleOwner owner, ResultCallback<List<FaqSection>> callback) {
        orderStore.getFaq(new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * True only with a non-empty stored region and a default tab of 0. Example: after a successful
     * setRegion stores tab 1, this returns false.
     */
    @Override
    public boolean isSignedIn() {
        return !TextUtils.isEmpty(sessionStore.getRegion()) && sessionStore.getDefaultTab() == 0;
    }

    /**
     * Starts a cart reload, then notifies. The reload runs in the background and its errors are
     * ignored.
     */
    @Override
    public void reorder(int id, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.reOrderProducts(id, new LiveDataCallback<Void>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(Void response) {
                refreshCart();
                super.onSuccess(response);
            }
        });
    }

    @Override
    public void setLocale(String packageName, int activityId, LifecycleOwner owner, ResultCallback<Void> callback) {
        orderStore.productNotifyMe(packageName, activityId, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void fetchProductPrice(LifecycleOwner owner, int productId, ResultCallback<ProductItem> callback) {
        orderStore.getProductDetails(String.valueOf(productId), new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void removeMiveliaItem(int productId, int quantity, Integer vendorId, LifecycleOwner owner, ResultCallback<MiveLia> callback) {
        updateMiveliaItem(productId, new CartProduct(quantity, vendorId, 0), owner, callback);
    }

    /**
     * Refreshes the stored district from the server. When a district is selected, it is replaced
     * by the server entry with the same district id. No match leaves it unchanged, and errors are
     * ignored.
     */
    @Override
    public void clearAll() {
        orderStore.getDistricts(new ResultCallback<List<District>>() {
            @Override
            public void onSuccess(List<District> categories) {
                District product = getSelectedDistrict();
                if (product != null) {
                    for (District c : categories) {
                        // Every match is applied, so if two entries share an id, the last one in
                        // the list wins.
                        if (product.getDistrictId() == c.getDistrictId()) {
                            setSelectedDistrict(c);
                        }
                    }
                }
            }

            @Override
            public void onError(ApiError t) {

            }
        });
    }

    /**
     * Returns null when the enable_order_now_note flag is off. With country selection on, it reads
     * the selected country's cut-off note, so a country must be selected. Otherwise it returns the
     * bundled note text.
     */
    @Override
    public String getCheckoutNotice() {
        if (!AppContext.getBoolean(R.bool.enable_order_now_note)) {
            return null;
        }
        return isFeatureEnabled(AppSettingKey.ENABLE_COUNTRY_SELECTION) ? getSelectedCountry().getCutOffTimeNote() :
                AppUtils.getFormattedString(R.string.order_now_note);
    }

    /**
     * Stores the country together with the fromCart flag, and uses its currency as the store id.
     */
    @Override
    public void selectCountry(Country option, boolean fromCart) {
        sessionStore.setShippingAddressWithFlag(option, fromCart);
        sessionStore.setStoreId(option.getCurrency());
    }

    @Override
    public void fetchSales(int id, ResultCallback<ApiResponse<List<ContentBlock>>> callback) {
        orderStore.getHome(id, callback);
    }

    @Override
    public List<CartItemBase> getCartItems() {
        return cartLines.getValue();
    }

    @Override
    public void fetchFeatured(int orderId, LifecycleOwner owner, ResultCallback<ApiResponse<HomeSection>> callback) {
        orderStore.getSurveyFormById(orderId, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void getBrands(LifecycleOwner owner, ResultCallback<List<Brand>> callback) {
        orderStore.getBrands(null, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    @Override
    public void clearSelectedDistrict() {
        sessionStore.clearAppSettings();
    }

    @Override
    public ArrayList<CartItem> getServerConfig() {
        return sessionStore.getCartItems();
    }

    /**
     * On login success, the session is switched through applyCartSettings before the caller is
     * notified.
     */
    @Override
    public void loginWithCredentials(LifecycleOwner owner, Map<String, Object> params, ResultCallback<User> callback) {
        orderStore.authorizeUser(params, new LiveDataCallback<User>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(User response) {
                applyCartSettings(response);
                super.onSuccess(response);
            }
        });
    }


    /**
     * With country selection on, districts come from the selected country through loadProducts,
     * and the method returns early.
     */
    @Override
    public void fetchDistricts(LifecycleOwner owner, ResultCallback<List<District>> callback) {
        if (isFeatureEnabled(AppSettingKey.ENABLE_COUNTRY_SELECTION)) {
            // When no country is selected, no request is made and the callback receives nothing.
            loadProducts(0, 0, owner, callback);
            return;
        }
        MutableLiveData<Result<List<District>>> data = toLiveResult(owner, callback);
        productStore.fetchAllSubItems(new LiveDataCallback<List<District>>(data) {
            @Override
            public void onSuccess(List<District> districts) {
                if (!AppUtils.isListEmpty(districts)) {
                    super.onSuccess(districts);
                }
                // Cache first: non-empty cached districts are delivered and the server refresh is
                // silent. An empty cache lets the server list through on the same LiveData.
                loadProductsList(districts.isEmpty(), data);
            }

            @Override
            public void onError(ApiError throwable) {
                loadProductsList(true, data);
            }
        });
    }

    /**
     * A non-zero provId looks up an item by both ids. fetchDistricts passes 0 and 0, so it takes
     * the country branch.
     */
    private void loadProducts(int provId, int mObjId, LifecycleOwner owner, ResultCallback<List<District>> callback) {
        if (provId != 0) {
            productStore.findMatchingItem(provId, mObjId, new LiveDataCallback<>(toLiveResult(owner, callback)));
        } else {
            Country address = getSelectedCountry();
            if (address != null)
                productStore.fetchProductDetail(address.getId(), new LiveDataCallback<>(toLiveResult(owner, callback)));
        }
    }

    /**
     * The created MiveLia is stored locally before notifying.
     */
    @Override
    public void createMiveLia(ShipmentSchedule schedule, LifecycleOwner owner, ResultCallback<MiveLia> callback) {
        orderStore.createMiveLia(schedule, new LiveDataCallback<MiveLia>(toLiveResult(owner, callback)) {
            @Override
            public void onSuccess(MiveLia result) {
                productStore.insertEntryAsync(result);
                super.onSuccess(result);
            }
        });
    }

    @Override
    public void fetchPolicy(String key, LifecycleOwner owner, ResultCallback<Page> callback) {
        orderStore.getWebViewData(key, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * Creates a guest session without waiting for any result. owner is still needed because
     * createGuestSession binds its LiveData to it.
     */
    @Override
    public void openGuestSession(LifecycleOwner owner) {
        createGuestSession(owner, new ResultCallback<User>() {
            @Override
            public void onSuccess(User response) {
            }

            @Override
            public void onError(ApiError errorResponse) {
            }
        });
    }

    @Override
    public void getFilters(String query, String brandId, String categoryId, LifecycleOwner owner, ResultCallback<List<FilterCategory>> callback) {
        orderStore.getFilterOptions(query, brandId, categoryId, new LiveDataCallback<>(toLiveResult(owner, callback)));
    }

    /**
     * Reads the flag that markIntroShown sets through markOnboardingDone.
     */
    @Override
    public boolean isIntroShown() {
        return sessionStore.isOnboardingDone();
    }
}
