/*
 * Gives the app one entry point for its shop server requests. Each public method builds a request
 * path, picks one of two service interfaces from ApiClient by a boolean resource flag read once at
 * construction, and runs the request on Schedulers.io(). The outcome goes to a ResultCallback on
 * the AppSchedulers.mainThread() scheduler. The revamp interface wraps payloads in ApiResponse,
 * which unwrapCallback or wrapPaged strip before the caller sees them. Legacy replies are often
 * raw Gson JSON or other shapes, and they are reshaped here into the same model types. Some calls
 * exist on only one side, some branch on further resource flags, and the only shared state is the
 * flag and the two service proxies on one eagerly built instance.
 */
package app.repository;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import app.callbacks.ResultCallback;
import app.content.CategoryContainer;
import app.category.model.CategorySections;
import app.cart.CartItem;
import app.config.AppConfig;
import app.filter.FilterCategory;
import app.filter.FilterOption;
import app.model.MiveLia;
import app.model.ShipmentSchedule;
import app.network.ApiClient;
import app.network.ApiError;
import app.order.CheckoutRequest;
import app.order.DiscountInfo;
import app.order.ExtendedCheckoutRequest;
import app.order.PriceSummary;
import app.order.TimeSlot;
import app.order.model.CheckoutResult;
import app.order.model.Order;
import app.order.model.ReturnRequest;
import app.scheduler.AppSchedulers;
import app.schedulers.Schedulers;
import app.util.AppUtils;
import api.response.ApiResponse;
import api.response.PagedResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.CheckoutInfo;
import com.valnelio.retailakbase.data.model.Concern;
import com.valnelio.retailakbase.data.model.ContentBlock;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.FaqSection;
import com.valnelio.retailakbase.data.model.HomeSection;
import com.valnelio.retailakbase.data.model.Page;
import com.valnelio.retailakbase.data.model.PasswordChangeRequest;
import com.valnelio.retailakbase.data.model.PointsInfo;
import com.valnelio.retailakbase.data.model.PointsTransaction;
import com.valnelio.retailakbase.data.model.ProductReviews;
import com.valnelio.retailakbase.data.model.Promotion;
import com.valnelio.retailakbase.data.model.RegisterRequest;
import com.valnelio.retailakbase.data.model.ReviewResult;
import com.valnelio.retailakbase.data.model.SurveySubmission;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.ProductFilter;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.data.model.product.SearchKeyword;
import com.valnelio.retailakbase.data.remote.ApiInterface;
import com.valnelio.retailakbase.data.remote.ApiInterfaceRevamp;

import home.model.Brand;
import home.model.Category;
import home.model.Collection2;
import home.model.HomeContent;

import io.reactivex.Completable;
import io.reactivex.Single;

import model.Store;
import stock.StockStatus;
import model.StoreDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static app.codec.StringDecoder.decode;
import static app.strings.StringKeys.withPrefix;
import static app.util.AppUtils.isListEmpty;
import static com.valnelio.retailakbase.ui.base.AppContext.getBoolean;
import static com.valnelio.retailakbase.ui.base.AppContext.getInteger;

/**
 * Methods return nothing and never throw for server errors: success and failure both reach the
 * callback passed in. Paths come from decode applied to long constants. Revamp paths also go
 * through withPrefix, whose second argument is 0, 1 or 2 depending on the call.
 */
public class RetailRepository {

    /**
     * Built when the class is first used, so the resource reads and ApiClient calls in the field
     * initialisers below run once at that moment rather than on each request.
     */
    private static final RetailRepository instance = new RetailRepository();

    /**
     * Every method branches on this copy, so the choice between the two servers is fixed for the
     * life of the instance.
     */
    private final boolean revamp = getBoolean(R.bool.is_revamp_server);
    /**
     * Both proxies are created whatever the flag says, because several methods call one interface
     * without checking the flag.
     */
    private final ApiInterface api = ApiClient.getInstance().create(ApiInterface.class);
    private final ApiInterfaceRevamp revampApi = ApiClient.getInstance().create(ApiInterfaceRevamp.class);

    /**
     * Private so that getInstance returns the only instance and the flag and proxies are never
     * built twice.
     */
    private RetailRepository() {
    }

    public static RetailRepository getInstance() {
        return instance;
    }

    /**
     * Adapts a caller that wants only the payload to a revamp call that yields ApiResponse. On
     * success it passes getBody() alone, so the message and pagination are dropped. Errors are
     * forwarded unchanged. Calls whose callers need pagination use wrapPaged instead, or hand the
     * whole ApiResponse through, as getHome, getContentList and the survey calls do.
     */
    private <T> ResultCallback<ApiResponse<T>> unwrapCallback(ResultCallback<T> callback) {
        return new ResultCallback<ApiResponse<T>>() {
            @Override
            public void onSuccess(ApiResponse<T> result) {
                callback.onSuccess(result.getBody());
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        };
    }

    /**
     * Completable counterpart of subscribe, for calls with no payload. subscribeOn moves the
     * network work off the calling thread. observeOn makes ObserverAdapters invoke the callback on
     * the AppSchedulers.mainThread() scheduler rather than the IO thread.
     */
    private void subscribeVoid(Completable single, ResultCallback<Void> callback) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(ObserverAdapters.toCompletable(callback));
    }

    /**
     * Every single-result request in this class ends here. The work runs on Schedulers.io(), and
     * the callback, adapted by ObserverAdapters into a SingleObserver, is invoked on the
     * AppSchedulers.mainThread() scheduler.
     */
    private <T> void subscribe(Single<T> single, ResultCallback<T> callback) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(ObserverAdapters.toSingleObserver(callback));
    }

    /**
     * Turns a revamp ApiResponse into the PagedResponse shape that legacy product endpoints
     * already return, so search callers get one type from both servers.
     */
    private <T> ResultCallback<ApiResponse<T>> wrapPaged(ResultCallback<PagedResponse<T>> callback) {
        return new ResultCallback<ApiResponse<T>>() {
            @Override
            public void onSuccess(ApiResponse<T> result) {
                // A missing pagination block gives zeros. For example, pagination with lastPage 5
                // and total 97 yields PagedResponse(body, 5, 97), and no pagination yields
                // PagedResponse(body, 0, 0).
                PagedResponse<T> paged = new PagedResponse<>(
                        result.getBody(),
                        result.getPagination() == null ? 0 : result.getPagination().getLastPage(),
                        result.getPagination() == null ? 0 : result.getPagination().getTotal()
                );
                callback.onSuccess(paged);
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        };
    }

    /**
     * Legacy path for payment methods other than the two that checkout sends directly. The server
     * answers with a bare string, which is wrapped into a CheckoutResult that has only its payment
     * URL set.
     */
    private void onlineCheckout(CheckoutRequest request, ResultCallback<CheckoutResult> callback) {
        String url = decode(55314883805184L);
        Single<String> checkoutUrl;
        // The runtime type of the request decides the endpoint. A guest request goes to the guest
        // variant and is cast only after instanceof has confirmed the type.
        if (request instanceof ExtendedCheckoutRequest) {
            checkoutUrl = api.onlineGuestCheckout(url, (ExtendedCheckoutRequest) request);
        } else {
            checkoutUrl = api.onlineCheckout(url, request);
        }
        subscribe(checkoutUrl, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CheckoutResult checkoutResult = new CheckoutResult();
                checkoutResult.setPaymentUrl(result);
                callback.onSuccess(checkoutResult);
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Shows the pattern most methods follow. The revamp path is a decoded constant passed through
     * withPrefix, and its reply is unwrapped. The legacy path is a different decoded constant, and
     * its reply already has the model type the callback wants.
     */
    public void getCart(ResultCallback<List<CartProduct>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(54829552500736L), 1);
        else url = decode(54851027337216L);

        if (revamp) subscribe(revampApi.getCart(url), unwrapCallback(callback));
        else subscribe(api.getCart(url), callback);
    }

    /**
     * Package-private and revamp-only: it never checks the flag and always uses the revamp
     * interface, with prefix argument 0. The address id is sent in a one-entry body.
     */
    void registerGiftAddress(int addressId, ResultCallback<Void> callback) {
        String url = withPrefix(decode(61460982005760L), 0);
        HashMap<String, Integer> params = new HashMap<>();
        params.put(decode(61499636711424L), addressId);
        subscribeVoid(revampApi.registerGiftAddress(url, params), callback);
    }

    /**
     * Only the revamp request uses page together with the pagination_size resource. The legacy
     * endpoint returns the whole list as a JsonArray, which Category.parseCategories converts, so
     * page is ignored there.
     */
    public void getCategories(Integer page, ResultCallback<List<Category>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(52243982188544L), 1);
        else url = decode(52291226828800L);

        if (revamp)
            subscribe(revampApi.getCategories(url, page, getInteger(R.integer.pagination_size)), unwrapCallback(callback));
        else {
            // The legacy reply is raw JSON, and it is parsed here so both branches hand the caller
            // a List<Category>.
            subscribe(api.getCategories(url), new ResultCallback<JsonArray>() {
                @Override
                public void onSuccess(JsonArray result) {
                    callback.onSuccess(Category.parseCategories(result));
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
        }

    }

    /**
     * The product id is handed to the interface as its own argument rather than appended to the
     * path string.
     */
    public void deleteFromFavorites(int productId, ResultCallback<Void> callback) {
        String url;
        if (revamp) url = withPrefix(decode(50826642980864L), 1);
        else url = decode(50895362457600L);

        if (revamp) subscribeVoid(revampApi.deleteFromFavorites(url, productId), callback);
        else subscribeVoid(api.deleteFromFavorites(url, productId), callback);
    }

    /**
     * The id is appended after a decoded separator as raw text, without URL encoding. For example,
     * id "12" gives base path + separator + "12".
     */
    public void getCategoryDetails(String categoryId, ResultCallback<Category> callback) {
        String url = revamp ? withPrefix(decode(52407190945792L), 1) : decode(52454435586048L);
        url = url + decode(52510270160896L) + categoryId;
        if (revamp) subscribe(revampApi.getCategoryDetails(url), unwrapCallback(callback));
        else subscribe(api.getCategoryDetails(url), callback);
    }

    /**
     * Both servers take the same ReturnRequest object as the body, and only the path differs.
     */
    public void returnOrderItems(ReturnRequest request, ResultCallback<Void> callback) {
        String url;
        if (revamp) url = withPrefix(decode(57758720196608L), 1);
        else url = decode(57840324575232L);
        if (revamp) subscribeVoid(revampApi.returnOrderItems(url, request), callback);
        else subscribeVoid(api.returnOrderItems(url, request), callback);
    }

    /**
     * Always uses the legacy interface, whatever the flag says. The slug is appended directly to
     * the decoded prefix with no separator step, unlike getCategoryDetails.
     */
    public void getCategoryDetailsByUrl(String categorySlug, ResultCallback<Category> callback) {
        String url = decode(52347061403648L) + categorySlug;
        subscribe(api.getCategoryDetails(url), callback);
    }

    /**
     * Each body key is chosen by the flag, so the two servers get the same four values under their
     * own field names. The rating goes in as a boxed Float.
     */
    public void submitProductReview(int productId, String name, float rating, String comment, ResultCallback<ReviewResult> callback) {
        String url = revamp ? withPrefix(decode(56405805498368L), 1) : decode(56440165236736L);

        HashMap<String, Object> params = new HashMap<>();
        params.put(decode(revamp ? 56474524975104L : 56521769615360L), productId);
        params.put(decode(revamp ? 56569014255616L : 56590489092096L), rating);
        params.put(decode(revamp ? 56611963928576L : 56637733732352L), name);
        params.put(decode(revamp ? 56676388438016L : 56710748176384L), comment);
        if (revamp) subscribe(revampApi.reviewProduct(url, params), unwrapCallback(callback));
        else subscribe(api.reviewProduct(url, params), callback);
    }

    /**
     * Legacy interface only. With enable_products_pagination the server pages the results and
     * returns a PagedResponse itself. Otherwise the full list is fetched, page is ignored, and the
     * list is wrapped with the single-argument PagedResponse constructor, so callers get one type
     * either way.
     */
    public void getCategoryProducts(String categoryId, Integer page, ResultCallback<PagedResponse<List<ProductItem>>> callback) {
        String url = decode(53652731461632L);
        if (getBoolean(R.bool.enable_products_pagination)) {
            subscribe(api.getCategoryProducts(url, categoryId, page, getInteger(R.integer.pagination_size)), callback);
        } else {
            subscribe(api.getCategoryProducts(url, categoryId), new ResultCallback<List<ProductItem>>() {
                @Override
                public void onSuccess(List<ProductItem> result) {
                    callback.onSuccess(new PagedResponse<>(result));
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * The token and the device id travel under two decoded keys in one body. The flag picks only
     * the path and the interface.
     */
    public void sendDeviceToken(String token, String deviceId, ResultCallback<Void> callback) {
        String url;
        if (revamp) url = withPrefix(decode(51500952846336L), 1);
        else url = decode(51591147159552L);

        HashMap<String, String> params = new HashMap<>();
        params.put(decode(51681341472768L), token);
        params.put(decode(51719996178432L), deviceId);
        if (revamp) subscribeVoid(revampApi.sendDeviceToken(url, params), callback);
        else subscribeVoid(api.sendDeviceToken(url, params), callback);
    }

    /**
     * Legacy only and unpaged. The reply is a whole Collection2, and only its product list is kept
     * and wrapped as a PagedResponse.
     */
    public void getCollectionProducts(String id, ResultCallback<PagedResponse<List<ProductItem>>> callback) {
        String url = decode(53760105644032L);
        subscribe(api.getCollectionProducts(url, id), new ResultCallback<Collection2>() {
            @Override
            public void onSuccess(Collection2 result) {
                callback.onSuccess(new PagedResponse<>(result.getProducts()));
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * On the legacy server the map is turned into a two-value RegisterRequest and passed to login,
     * which sees the flag is off and uses the legacy login. The map must hold both decoded keys
     * there, since each value is read with toString. The revamp server takes the map unchanged.
     */
    public void authorizeUser(Map<String, Object> param, ResultCallback<User> callback) {
        if (!revamp)
            login(new RegisterRequest(param.get(decode(59072980189184L)).toString(), param.get(decode(59098749992960L)).toString()), callback);
        else {
            String url = withPrefix(decode(59137404698624L), 1);
            subscribe(revampApi.authorize(url, param), unwrapCallback(callback));
        }
    }

    /**
     * Legacy only. Paging is done by the server from page and the pagination_size resource, and
     * the interface method is called by its own name, geConcerns.
     */
    public void getConcerns(Integer page, ResultCallback<List<Concern>> callback) {
        String url = decode(58918361366528L);
        subscribe(api.geConcerns(url, page, getInteger(R.integer.pagination_size)), callback);
    }

    /**
     * Same split as authorizeUser, but with four values for the four-argument RegisterRequest,
     * handed to signUp. On revamp it shares the authorize interface method with authorizeUser and
     * differs only in the decoded path.
     */
    public void authorizeSignUp(Map<String, Object> param, ResultCallback<User> callback) {
        if (!revamp)
            signUp(new RegisterRequest(
                            param.get(decode(59188944306176L)).toString(),
                            param.get(decode(59214714109952L)).toString(),
                            param.get(decode(59236188946432L)).toString(),
                            param.get(decode(59261958750208L)).toString()),
                    callback);
        else {
            String url = withPrefix(decode(59300613455872L), 1);
            subscribe(revampApi.authorize(url, param), unwrapCallback(callback));
        }
    }

    /**
     * The revamp path uses prefix argument 0. The legacy reply is a raw JsonObject that the
     * CheckoutInfo constructor reads.
     */
    public void getConfiguration(ResultCallback<CheckoutInfo> callback) {
        String url;
        if (revamp) url = withPrefix(decode(51775830753280L), 0);
        else url = decode(51840255262720L);

        if (revamp) subscribe(revampApi.getConfiguration(url), unwrapCallback(callback));
        else
            subscribe(api.getConfiguration(url), new ResultCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject result) {
                    callback.onSuccess(new CheckoutInfo(result));
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
    }

    /**
     * Called directly, and by authorizeSignUp on the legacy server.
     */
    public void signUp(RegisterRequest request, ResultCallback<User> callback) {
        String url;
        if (revamp) url = withPrefix(decode(48554605281280L), 1);
        else url = decode(48619029790720L);
        if (revamp) subscribe(revampApi.signUp(url, request), unwrapCallback(callback));
        else subscribe(api.signUp(url, request), callback);
    }

    /**
     * Revamp only. The id is concatenated straight onto the prefixed path with no separator
     * constant in between.
     */
    public void getContentItemDetails(int id, ResultCallback<CategoryContainer.ContentItemDetails> callback) {
        String url = withPrefix(decode(60043642798080L), 1) + id;
        subscribe(revampApi.getContentItemDetails(url), unwrapCallback(callback));
    }

    /**
     * The whole ApiResponse is passed through without unwrapping, so the caller can read
     * pagination. The page size comes from the pagination_size resource.
     */
    public void getContentList(String pageSc, Integer cretedDate, Integer id, int type, ResultCallback<ApiResponse<List<CategoryContainer.ContentItem>>> callback) {
        String url = withPrefix(decode(59953448484864L), 1);
        subscribe(revampApi.getContentList(url, pageSc, cretedDate, id, type, getInteger(R.integer.pagination_size)), callback);
    }

    /**
     * Legacy only. The boolean is sent as the integer 1 or 0, next to the item id, in one body
     * map.
     */
    public void startStopMivelia(int itemId, boolean isChecked, ResultCallback<MiveLia> callback) {
        String url = decode(58527519342592L);

        HashMap<String, Object> params = new HashMap<>();
        params.put(decode(58617713655808L), isChecked ? 1 : 0);
        params.put(decode(58647778426880L), itemId);
        subscribe(api.startStopMivelia(url, params), callback);
    }

    /**
     * Follows the usual two-path pattern with no reshaping on either side.
     */
    public void getCountries(ResultCallback<List<Country>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(50959786967040L), 1);
        else url = decode(51002736640000L);

        if (revamp) subscribe(revampApi.getCountries(url), unwrapCallback(callback));
        else subscribe(api.getCountries(url), callback);
    }

    /**
     * Package-private and revamp-only, with prefix argument 0. The submission object is the body
     * as is.
     */
    void submitSurveyAnswer(SurveySubmission request, ResultCallback<Void> callback) {
        String url = withPrefix(decode(60967060766720L), 0);
        subscribeVoid(revampApi.submitSurveyAnswer(url, request), callback);
    }

    /**
     * Revamp only. The payload is unwrapped into an ArrayList of CartItem.
     */
    public void getCustomFieldsForm(ResultCallback<ArrayList<CartItem>> callback) {
        String url = withPrefix(decode(59047210385408L), 1);
        subscribe(revampApi.getCustomFieldsForm(url), unwrapCallback(callback));
    }

    /**
     * The path is chosen three ways. Revamp uses its prefix. Otherwise the fashion_retailak
     * resource picks one of two legacy paths. The address id is then appended directly, and params
     * is the body.
     */
    public void updateAddress(Integer addressId, Map<String, Object> params, ResultCallback<List<Address>> callback) {
        String url = revamp ? withPrefix(decode(59528246722560L), 1) : getBoolean(R.bool.fashion_retailak) ? decode(59601261166592L) : decode(59661390708736L);
        url = url + addressId;
        if (revamp) subscribe(revampApi.updateAddress(url, params), unwrapCallback(callback));
        else subscribe(api.updateAddress(url, params), callback);
    }

    /**
     * Follows the usual two-path pattern. The slots come back ready to use from both servers.
     */
    public void getDeliverTimeSections(ResultCallback<List<TimeSlot>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(55022826029056L), 1);
        else url = decode(55082955571200L);

        if (revamp) subscribe(revampApi.getDeliverTimeSections(url), unwrapCallback(callback));
        else subscribe(api.getDeliverTimeSections(url), callback);
    }

    /**
     * Legacy only. The schedule's own id goes in the path, and the whole schedule is the body, so
     * the id must be set before calling.
     */
    public void updateMiveLia(ShipmentSchedule shipmentSchedule, ResultCallback<MiveLia> callback) {
        String url = decode(58334245814272L);
        url = url + shipmentSchedule.getId();

        subscribe(api.updateMiveLia(url, shipmentSchedule), callback);
    }

    /**
     * Three outcomes are possible. Revamp unwraps its reply. Legacy with enable_districts_tree
     * uses the first decoded path and trusts the server's structure. Legacy without that flag
     * requests a second decoded path and post-processes the reply.
     */
    public void getDistricts(ResultCallback<List<District>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(51354923958272L), 1);
        else url = decode(51397873631232L);

        if (revamp) subscribe(revampApi.getDistricts(url), unwrapCallback(callback));
        else {
            if (getBoolean(R.bool.enable_districts_tree))
                subscribe(api.getDistricts(url), callback);
            else
                // the flat list is turned into a tree on the client
                subscribe(api.getDistricts(decode(51458003173376L)), new ResultCallback<List<District>>() {
                    @Override
                    public void onSuccess(List<District> result) {
                        callback.onSuccess(District.buildTree(result));
                    }

                    @Override
                    public void onError(ApiError error) {
                        callback.onError(error);
                    }
                });
        }
    }

    /**
     * Package-private and revamp-only. The gift item id goes in the path after a separator, and
     * the new quantity and the product id go in the body.
     */
    void updateGiftProductQty(int itemId, int qty, int productId, ResultCallback<Void> callback) {
        String url = withPrefix(decode(61246233640960L), 0) + decode(61302068215808L) + itemId;
        HashMap<String, Integer> params = new HashMap<>();
        params.put(decode(61310658150400L), qty);
        params.put(decode(61357902790656L), productId);
        subscribeVoid(revampApi.updateGiftProductQty(url, params), callback);
    }

    /**
     * Unwrapped by hand rather than through unwrapCallback, because the caller wants the sections
     * field of the body, not the body object itself.
     */
    public void getDynamicContentSections(ResultCallback<List<CategoryContainer>> callback) {
        String url = withPrefix(decode(59863254171648L), 1);
        subscribe(revampApi.getDynamicContentSections(url), new ResultCallback<ApiResponse<CategoryContainer.DynamicContentSections>>() {
            @Override
            public void onSuccess(ApiResponse<CategoryContainer.DynamicContentSections> result) {
                callback.onSuccess(result.getBody().sections);
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Sends the typed RegisterRequest. updateProfileFields reaches the same interface method name
     * with a free-form map and another path.
     */
    public void updateProfile(RegisterRequest request, ResultCallback<User> callback) {
        String url;
        if (revamp) url = withPrefix(decode(49860275339264L), 1);
        else url = decode(49920404881408L);

        if (revamp) subscribe(revampApi.updateProfile(url, request), unwrapCallback(callback));
        else subscribe(api.updateProfile(url, request), callback);
    }


    /**
     * Revamp only, with prefix argument 0.
     */
    public void getFaq(ResultCallback<List<FaqSection>> callback) {
        String url = withPrefix(decode(59700045414400L), 0);
        subscribe(revampApi.getFAQ(url), unwrapCallback(callback));
    }

    /**
     * Revamp only. The map is sent as is, so the caller decides which profile fields change.
     */
    public void updateProfileFields(Map<String, Object> param, ResultCallback<User> callback) {
        String url = withPrefix(decode(59365037965312L), 1);
        subscribe(revampApi.updateProfile(url, param), unwrapCallback(callback));
    }

    /**
     * Follows the usual two-path pattern.
     */
    public void getFavorites(ResultCallback<List<ProductItem>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(50491635531776L), 1);
        else url = decode(50560355008512L);

        if (revamp) subscribe(revampApi.getFavorites(url), unwrapCallback(callback));
        else subscribe(api.getFavorites(url), callback);
    }

    /**
     * The country id is the only entry of the body. The flag selects the path and the interface.
     */
    public void updateUserCountry(int countryId, ResultCallback<User> callback) {
        String url;
        if (revamp) url = withPrefix(decode(51135880626176L), 1);
        else url = decode(51221779972096L);

        Map<String, Integer> params = new HashMap<>();
        params.put(decode(51307679318016L), countryId);
        if (revamp) subscribe(revampApi.updateUserCountry(url, params), unwrapCallback(callback));
        else subscribe(api.updateUserCountry(url, params), callback);
    }

    /**
     * The interface receives brandId, query, categoryId in that order, unlike this method's
     * parameters. Revamp returns the finished groups. The legacy ProductFilter is converted into
     * the same List<FilterCategory>.
     */
    public void getFilterOptions(String query, String brandId, String categoryId, ResultCallback<List<FilterCategory>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(54228257079296L), 1);
        else url = decode(54301271523328L);

        if (revamp)
            subscribe(revampApi.getFilterCriteria(url, brandId, query, categoryId), unwrapCallback(callback));
        else {
            subscribe(api.getFilterOptions(url, brandId, query, categoryId), new ResultCallback<ProductFilter>() {
                @Override
                public void onSuccess(ProductFilter result) {
                    // Groups are added in a fixed order: categories, then brands, then price. A
                    // group with an empty source list is left out. For example, no categories and
                    // three brands give two groups, brand then price.
                    List<FilterCategory> options = new ArrayList<>();

                    if (!isListEmpty(result.getCategories()))
                        options.add(new FilterCategory(1, decode(61950608277504L), decode(61989262983168L), result.getCategoryOptions()));

                    if (!isListEmpty(result.getBrands()))
                        options.add(new FilterCategory(1, decode(62027917688832L), decode(62053687492608L), result.getBrandOptions()));

                    // The price group is always added, even when both groups above are skipped.
                    // The minimum and maximum are turned into text with String.valueOf.
                    ArrayList<FilterOption> priceOptions = new ArrayList<>();
                    priceOptions.add(new FilterOption(String.valueOf(result.getMinPrice()), decode(62092342198272L)));
                    priceOptions.add(new FilterOption(String.valueOf(result.getMaxPrice()), decode(62135291871232L)));

                    options.add(new FilterCategory(1, decode(62178241544192L), decode(62225486184448L), priceOptions));
                    callback.onSuccess(options);
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Follows the usual two-path pattern.
     */
    public void getUserProfile(ResultCallback<User> callback) {
        String url;
        if (revamp) url = withPrefix(decode(49748606189568L), 1);
        else url = decode(49808735731712L);

        if (revamp) subscribe(revampApi.userProfile(url), unwrapCallback(callback));
        else subscribe(api.userProfile(url), callback);
    }

    /**
     * Revamp uses prefix argument 2 and sends page plus the home_pagination_size and
     * home_section_size resources. The full ApiResponse reaches the caller. Legacy ignores page.
     */
    public void getHome(int page, ResultCallback<ApiResponse<List<ContentBlock>>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(51900384804864L), 2);
        else url = decode(51921859641344L);

        // the legacy home response is a single object that is split into sections here
        ResultCallback<JsonObject> resultCallback = new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                // Blocks are built in a fixed order of five. Gson's get returns null for an absent
                // key, and that null is passed to the ContentBlock constructor. The third block
                // instead parses a JSON array into collections.
                List<ContentBlock> homeList = new ArrayList<>();
                homeList.add(new ContentBlock(decode(75256416960512L), result.get(decode(75286481731584L))));
                homeList.add(new ContentBlock(decode(75316546502656L), result.get(decode(75363791142912L))));
                homeList.add(ContentBlock.fromFilterCategories(Collection2.parseCollections(result.getAsJsonArray(decode(75411035783168L)))));
                homeList.add(new ContentBlock(decode(75458280423424L), result.get(decode(75475460292608L))));
                homeList.add(new ContentBlock(decode(75492640161792L), result.get(decode(75522704932864L))));
                // Wrapped with the list alone, so both branches deliver an ApiResponse, but the
                // legacy one carries no message or pagination from the server.
                callback.onSuccess(new ApiResponse<>(homeList));
            }

            @Override
            public void onError(ApiError error) {

                callback.onError(error);
            }

        };
        if (revamp)
            subscribe(revampApi.getHome(url, page, getInteger(R.integer.home_pagination_size), getInteger(R.integer.home_section_size)), callback);
        else subscribe(api.getHome(url), resultCallback);
    }

    /**
     * The body key differs by flag. The result is only success or failure, with no payload.
     */
    public void validateLoyaltyPoints(int redeemValue, ResultCallback<Void> callback) {
        String url;
        if (revamp) url = withPrefix(decode(56822417326080L), 1);
        else url = decode(56929791508480L);

        HashMap<String, Integer> params = new HashMap<>();
        params.put(decode(revamp ? 57032870723584L : 57093000265728L), redeemValue);
        if (revamp) subscribeVoid(revampApi.validateLoyaltyPoints(url, params), callback);
        else subscribeVoid(api.validateLoyaltyPoints(url, params), callback);
    }

    /**
     * Follows the usual two-path pattern with the path picked inline.
     */
    public void getHomePopup(ResultCallback<Promotion> callback) {
        String url = revamp ? withPrefix(decode(52072183496704L), 1) : decode(52158082842624L);
        if (revamp) subscribe(revampApi.getHomePopup(url), unwrapCallback(callback));
        else subscribe(api.getHomePopup(url), callback);
    }

    /**
     * The code is sent under a flag-dependent key. The discount details come back unwrapped on
     * revamp and directly on legacy.
     */
    public void validatePromoCode(String promoCode, ResultCallback<DiscountInfo> callback) {
        String url = revamp ? withPrefix(decode(55825984913408L), 1) : decode(55907589292032L);
        HashMap<String, String> params = new HashMap<>();
        params.put(decode(revamp ? 55989193670656L : 56032143343616L), promoCode);
        if (revamp) subscribe(revampApi.validatePromoCode(url, params), unwrapCallback(callback));
        else subscribe(api.validatePromoCode(url, params), callback);
    }

    /**
     * Revamp only. Generic erasure leaves T unknown at run time, so cls is needed for
     * AppUtils.fromJsonList to turn each raw JsonElement into T. The message and pagination are
     * copied into the new ApiResponse so the caller can keep paging.
     */
    public <T> void getHomeSection(int id, int page, Class<T> cls, ResultCallback<ApiResponse<List<T>>> callback) {
        String url = withPrefix(decode(51947629445120L), 1) + id;

        subscribe(revampApi.getHomeSection(url, page, getInteger(R.integer.home_section_size)), new ResultCallback<ApiResponse<List<JsonElement>>>() {
            @Override
            public void onSuccess(ApiResponse<List<JsonElement>> result) {
                ApiResponse<List<T>> response = new ApiResponse<>(AppUtils.fromJsonList(result.getBody(), cls), result.getMessage(), result.getPagination());
                callback.onSuccess(response);
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Legacy only. The reply already has the CategorySections type.
     */
    public void getIngredients(ResultCallback<CategorySections> callback) {
        String url = decode(59747290054656L);
        subscribe(api.getIngredients(url), callback);
    }

    /**
     * Follows the usual two-path pattern.
     */
    public void getLoyaltyHistory(ResultCallback<List<PointsTransaction>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(57333518434304L), 1);
        else url = decode(57419417780224L);

        if (revamp) subscribe(revampApi.getLoyaltyHistory(url), unwrapCallback(callback));
        else subscribe(api.getLoyaltyHistory(url), callback);
    }

    /**
     * Follows the usual two-path pattern.
     */
    public void getLoyaltyInfo(ResultCallback<PointsInfo> callback) {
        String url;
        if (revamp) url = withPrefix(decode(57153129807872L), 1);
        else url = decode(57247619088384L);

        if (revamp) subscribe(revampApi.getLoyaltyInfo(url), unwrapCallback(callback));
        else subscribe(api.getLoyaltyInfo(url), callback);
    }

    /**
     * The order id is appended after a decoded separator. The revamp reply is unwrapped unchanged.
     */
    public void getOrderDetails(int orderId, ResultCallback<Order> callback) {
        String url = revamp ? withPrefix(decode(56337086021632L), 1) : decode(56367150792704L);
        url = url + decode(56397215563776L) + orderId;

        if (revamp) subscribe(revampApi.orderDetails(url), unwrapCallback(callback));
        else subscribe(api.orderDetails(url), new ResultCallback<Order>() {
            @Override
            public void onSuccess(Order result) {
                // String.split treats the decoded separator as a regular expression, and only the
                // part before the first match is kept. For a time made of A, separator, B, the
                // order keeps A. The length check covers a time made only of separators, for which
                // split returns an empty array.
                String[] orderDate = result.getOrderTime().split(decode(67697274519552L));
                if (orderDate.length > 0)
                    result.setOrderTime(orderDate[0]);
                callback.onSuccess(result);
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The two servers encode the vote differently. Revamp puts the review id in the path after a
     * separator and sends 1 or 0 in the body. Legacy picks one of two paths by the vote, appends
     * the review id, and sends no body.
     */
    public void productReviewAction(int reviewId, boolean isPositive, ResultCallback<Void> callback) {
        if (revamp) {
            String url = withPrefix(decode(57518202028032L), 1) + decode(57578331570176L) + reviewId;

            HashMap<String, Integer> params = new HashMap<>();
            params.put(decode(57586921504768L), isPositive ? 1 : 0);
            subscribeVoid(revampApi.productReviewAction(url, params), callback);
        } else {
            String url = decode(isPositive ? 57625576210432L : 57685705752576L) + reviewId;
            subscribeVoid(api.productReviewAction(url), callback);
        }
    }

    /**
     * The legacy reply is a HomeContent that becomes two blocks, collections first and then ads,
     * matching the list the revamp server returns.
     */
    public void getOrderSuggestion(ResultCallback<List<ContentBlock>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(56053618180096L), 1);
        else url = decode(56143812493312L);
        if (revamp) subscribe(revampApi.getOrderSuggestion(url), unwrapCallback(callback));
        else subscribe(api.getOrderSuggestion(url), new ResultCallback<HomeContent>() {
            @Override
            public void onSuccess(HomeContent result) {
                List<ContentBlock> homeList = new ArrayList<>();
                homeList.add(ContentBlock.fromFilterCategories(result.getCollections()));
                homeList.add(ContentBlock.fromFilterOptions(result.getAds()));
                callback.onSuccess(homeList);
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The body map is sent unchanged. Both servers reply with the updated address list.
     */
    public void addAddress(Map<String, Object> params, ResultCallback<List<Address>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(59425167507456L), 1);
        else url = decode(59493886984192L);

        if (revamp) subscribe(revampApi.addAddress(url, params), unwrapCallback(callback));
        else subscribe(api.addAddress(url, params), callback);
    }

    /**
     * All five values are strings and go into the map even when null, because HashMap accepts null
     * values. Each has its own decoded key whatever its position in the signature.
     */
    public void getCartCalculation(String couponCode, String usePointsBalance, String addressId, String deliveryTimeSlot, String isPickUpOrder, ResultCallback<PriceSummary> callback) {
        String url;
        if (revamp) url = withPrefix(decode(55387898249216L), 1);
        else url = decode(55460912693248L);

        Map<String, String> params = new HashMap<>();
        params.put(decode(55538222104576L), couponCode);
        params.put(decode(55585466744832L), usePointsBalance);
        params.put(decode(55658481188864L), deliveryTimeSlot);
        params.put(decode(55718610731008L), addressId);
        params.put(decode(55761560403968L), isPickUpOrder);
        if (revamp) subscribe(revampApi.getCartCalculation(url, params), unwrapCallback(callback));
        else subscribe(api.getCartCalculation(url, params), callback);
    }

    /**
     * Package-private and revamp-only, with prefix argument 0. The product id and quantity go in
     * the body.
     */
    void addProductToGift(int productId, int qty, ResultCallback<Void> callback) {
        String url = withPrefix(decode(61104499720192L), 0);
        HashMap<String, Integer> params = new HashMap<>();
        params.put(decode(61160334295040L), productId);
        params.put(decode(61207578935296L), qty);
        subscribeVoid(revampApi.addProductToGift(url, params), callback);
    }

    /**
     * Follows the usual two-path pattern. Only legacy replies are post-processed.
     */
    public void getOrdersHistory(ResultCallback<List<Order>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(56216826937344L), 1);
        else url = decode(56246891708416L);

        if (revamp) subscribe(revampApi.getOrdersHistory(url), unwrapCallback(callback));
        else
            subscribe(api.getOrdersHistory(url), new ResultCallback<List<Order>>() {
                @Override
                public void onSuccess(List<Order> result) {
                    // A null or empty list is passed through untouched. Otherwise each order is
                    // changed in place: times that are null or empty are skipped, and the rest
                    // keep only the text before the decoded separator, as in getOrderDetails.
                    if (!isListEmpty(result)) {
                        for (Order order : result) {
                            if (!AppUtils.isNullOrEmptyText(order.getOrderTime())) {
                                String[] orderDate = order.getOrderTime().split(decode(80586471374848L));
                                if (orderDate.length > 0)
                                    order.setOrderTime(orderDate[0]);
                            }
                        }
                    }
                    callback.onSuccess(result);
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
    }

    /**
     * Legacy only. The body is one key mapped to a list that holds a single map of the product's
     * id and quantity. The mivelia item id goes in the path.
     */
    public void addProductsToMivelia(int itemId, CartProduct cartProduct, ResultCallback<MiveLia> callback) {
        // Only the product's id and quantity are read, at call time. No other CartProduct field is
        // sent.
        String url = decode(58381490454528L) + itemId;
        HashMap<String, List<Object>> params = new HashMap<>();
        HashMap<String, Object> productItem = new HashMap<>();
        productItem.put(decode(58428735094784L), cartProduct.getId());
        productItem.put(decode(58441619996672L), cartProduct.getQuantity());
        List<Object> productList = new ArrayList<>();
        productList.add(productItem);
        params.put(decode(58458799865856L), productList);
        subscribe(api.addProductsToMivelia(url, params), callback);
    }

    /**
     * Revamp puts the id in the path after a separator and unwraps the reply. Legacy passes the id
     * as its own argument and builds the ProductItem from the raw JsonObject.
     */
    public void getProductDetails(String id, ResultCallback<ProductItem> callback) {
        String url;
        if (revamp) url = withPrefix(decode(54747948122112L), 1);
        else url = decode(54786602827776L);

        if (revamp) {
            url = url + decode(54820962566144L) + id;
            subscribe(revampApi.getProductDetails(url), unwrapCallback(callback));
        } else
            subscribe(api.getProductDetails(url, id), new ResultCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject result) {
                    callback.onSuccess(new ProductItem(result));
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
    }

    /**
     * The bodies differ. Revamp takes a one-key map whose value is the CartProduct list. Legacy
     * takes the list converted by CartProduct.toMapList.
     */
    public void addProductsToCart(List<CartProduct> cartProducts, ResultCallback<List<CartProduct>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(54872502173696L), 1);
        else url = decode(54893977010176L);

        if (revamp) {
            HashMap<String, List<CartProduct>> params = new HashMap<>();
            params.put(decode(54915451846656L), cartProducts);
            subscribe(revampApi.addProductsToCart(url, params), unwrapCallback(callback));
        } else
            subscribe(api.addProductsToCart(url, CartProduct.toMapList(cartProducts)), callback);
    }

    /**
     * Revamp only. The product id follows a decoded separator in the path.
     */
    public void getRelatedProducts(int productId, ResultCallback<List<ProductItem>> callback) {
        String url = withPrefix(decode(54657753808896L), 1) + decode(54739358187520L) + productId;
        subscribe(revampApi.getRelatedProducts(url), unwrapCallback(callback));
    }

    /**
     * Both servers get the product id as text and its name. Nothing comes back but success or
     * failure.
     */
    public void addToFavorites(ProductItem products, ResultCallback<Void> callback) {
        String url;
        if (revamp) url = withPrefix(decode(50624779517952L), 1);
        else url = decode(50693498994688L);

        HashMap<String, String> params = new HashMap<>();
        params.put(decode(50757923504128L), String.valueOf(products.getId()));
        params.put(decode(50805168144384L), products.getName());
        if (revamp) subscribeVoid(revampApi.addToFavorites(url, params), callback);
        else subscribeVoid(api.addToFavorites(url, params), callback);
    }

    /**
     * Revamp puts the product id in the path, sends limit and offset, and copies the pagination
     * total into reviews.totalPageCount. Legacy passes id, limit and offset as separate arguments
     * and returns ProductReviews directly.
     */
    public void getProductReviewList(int id, int limit, int offset, ResultCallback<ProductReviews> callback) {
        String url = revamp ? withPrefix(decode(56745107914752L), 1) : decode(56779467653120L);
        if (revamp) {
            url = url + decode(56813827391488L) + id;
            subscribe(revampApi.getProductReviewList(url, limit, offset), new ResultCallback<ApiResponse<ProductReviews>>() {
                @Override
                public void onSuccess(ApiResponse<ProductReviews> result) {
                    ProductReviews reviews = (result == null) ? null : result.getBody();
                    if (result != null && result.getPagination() != null)
                        reviews.totalPageCount = result.getPagination().getTotal();
                    callback.onSuccess(reviews);
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
        } else
            subscribe(api.getProductReviewList(url, id, limit, offset), callback);
    }

    /**
     * Entry point for product listing and search. Revamp always uses one paged endpoint. Legacy
     * uses either a single products endpoint or one of three older per-source calls, depending on
     * the single_products_api resource.
     */
    public void searchProducts(String categoryId, String collectionId, String brandId, String term, HashMap<String, String> filterOptions, Integer sortType, Boolean stockStatus, Integer page, ResultCallback<PagedResponse<List<ProductItem>>> callback) {
        if (revamp) {
            String url = withPrefix(decode(52578989637632L), 1);
            // selected filter ids are appended to the ids given by the caller
            if (filterOptions != null) {
                // A filter value is merged only when the caller's id is non-empty, and then its
                // key is removed from the caller's own map, so the map is changed. With an empty
                // id the key stays and is sent among filterOptions. For example, categoryId "5"
                // with a filter value "8" becomes "5" + separator + "8".
                if (!AppUtils.isNullOrEmptyText(categoryId) && filterOptions.containsKey(decode(52617644343296L))) {
                    categoryId = categoryId + decode(52664888983552L) + filterOptions.get(decode(52673478918144L));
                    filterOptions.remove(decode(52720723558400L));
                }

                if (!AppUtils.isNullOrEmptyText(brandId) && filterOptions.containsKey(decode(52767968198656L))) {
                    brandId = brandId + decode(52798032969728L) + filterOptions.get(decode(52806622904320L));
                    filterOptions.remove(decode(52836687675392L));
                }

                if (!AppUtils.isNullOrEmptyText(collectionId) && filterOptions.containsKey(decode(52866752446464L))) {
                    collectionId = collectionId + decode(52918292054016L) + filterOptions.get(decode(52926881988608L));
                    filterOptions.remove(decode(52978421596160L));
                }
            }
            // A null map becomes an empty one. sortType null sends null, 1 sends one decoded
            // value, and any other number, including -1, sends the other. stockStatus null sends
            // null, and true or false picks one of two decoded strings. The reply passes through
            // wrapPaged.
            subscribe(revampApi.getProducts(url, categoryId, brandId, collectionId, term, filterOptions == null ? new HashMap<>() : filterOptions, sortType == null ? null : decode(sortType == 1 ? 53029961203712L : 53051436040192L), stockStatus == null ? null : decode(stockStatus ? 53077205843968L : 53098680680448L), page, getInteger(R.integer.pagination_size)), wrapPaged(callback));
        } else {
            // Legacy single-endpoint search. Filter values are joined to the caller's ids, or used
            // alone when an id is null or empty, and the keys stay in filterOptions. Only ids and prices are sent from
            // that map here.
            if (getBoolean(R.bool.single_products_api)) {
                // Unlike the revamp branch, the filter keys stay in the map here.
                String url = decode(53115860549632L);
                if (filterOptions != null) {
                    if (filterOptions.containsKey(decode(53184580026368L))) {
                        // Worked case: categoryId null with filter value "8" becomes "8", and
                        // categoryId "5" with the same value becomes "5" + separator + "8".
                        // brandId and collectionId below follow the same rule.
                        categoryId = AppUtils.isNullOrEmptyText(categoryId) ? filterOptions.get(decode(53231824666624L)) : categoryId + decode(53223234732032L) + filterOptions.get(decode(53231824666624L));
                    }

                    if (filterOptions.containsKey(decode(53270479372288L))) {
                        brandId = AppUtils.isNullOrEmptyText(brandId) ? filterOptions.get(decode(53304839110656L)) : brandId + decode(53296249176064L) + filterOptions.get(decode(53304839110656L));
                    }

                    if (filterOptions.containsKey(decode(53330608914432L))) {
                        collectionId = AppUtils.isNullOrEmptyText(collectionId) ? filterOptions.get(decode(53386443489280L)) : collectionId + decode(53377853554688L) + filterOptions.get(decode(53386443489280L));
                    }
                }
                // A null map or an empty value gives null, which leaves that bound unset. Text
                // that is not a number makes Float.parseFloat throw NumberFormatException here,
                // before any request is sent.
                Float priceMin = filterOptions == null || TextUtils.isEmpty(filterOptions.get(decode(53433688129536L))) ? null : Float.valueOf(Float.parseFloat(filterOptions.get(decode(53476637802496L))));
                Float priceMax = filterOptions == null || TextUtils.isEmpty(filterOptions.get(decode(53519587475456L))) ? null : Float.valueOf(Float.parseFloat(filterOptions.get(decode(53562537148416L))));

                // The query argument is null here. sortType null or -1 both send null, unlike
                // revamp. Stock status goes out as Integer 1 or 0 rather than a decoded string.
                subscribe(api.getProducts(url, null, categoryId, brandId, collectionId, priceMin, priceMax, (sortType == null || sortType == -1 ? null : decode(sortType == 1 ? 53605486821376L : 53626961657856L)), (stockStatus == null ? null : Integer.valueOf(stockStatus ? 1 : 0)), page, getInteger(R.integer.pagination_size)), callback);
            } else {
                // Without the single endpoint, only the first non-empty id in the order category,
                // brand, collection is used. The term, filters, sort and stock status are not
                // sent, and the collection call takes no page.
                if (!TextUtils.isEmpty(categoryId))
                    getCategoryProducts(categoryId, page, callback);
                else if (!TextUtils.isEmpty(brandId))
                    getBrandProducts(brandId, page, callback);
                else if (!TextUtils.isEmpty(collectionId))
                    getCollectionProducts(collectionId, callback);
            }
        }
    }

    /**
     * Revamp only. A fixed count of 10 is passed with the request.
     */
    public void getRecentlySearch(ResultCallback<List<SearchKeyword>> callback) {
        String url = withPrefix(decode(54163832569856L), 1);
        subscribe(revampApi.getRecentlySearch(url, 10), unwrapCallback(callback));
    }

    /**
     * Revamp only. The first commit names no path for this call (RetailViewModel.fetchStockStatus
     * is its only caller): it is the one route written here in plain text.
     */
    public void getStockStatus(String minPrice, String vendorId, String brandId, ResultCallback<List<StockStatus>> callback) {
        // Only non-null arguments are put in the map, so an absent filter is left out of the
        // request. An empty string is still sent.
        HashMap<String, String> params = new HashMap<>();
        if (minPrice != null) params.put("min_price", minPrice);
        if (vendorId != null) params.put("vendor_id", vendorId);
        if (brandId != null) params.put("brand_id", brandId);
        subscribe(revampApi.getStockStatus(withPrefix("stock-status", 1), params), unwrapCallback(callback));
    }

    /**
     * Follows the usual two-path pattern.
     */
    public void getRecentlyViewed(ResultCallback<List<ProductItem>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(54365696032768L), 1);
        else url = decode(54434415509504L);

        if (revamp) subscribe(revampApi.getRecentlyViewed(url), unwrapCallback(callback));
        else subscribe(api.getRecentlyViewed(url), callback);
    }

    /**
     * Revamp hands the query to searchProducts as the term, with every other filter null. Legacy
     * pages through getProducts when enable_search_pagination is set. Otherwise it fetches an
     * unpaged list with a null limit and wraps it in a PagedResponse.
     */
    public void searchProductsByQuery(String query, Integer page, ResultCallback<PagedResponse<List<ProductItem>>> callback) {
        if (revamp)
            searchProducts(null, null, null, query, null, null, null, page, callback);
        else {
            String url = decode(53807350284288L);
            if (getBoolean(R.bool.enable_search_pagination)) {
                subscribe(api.getProducts(url, query, null, null, null, null, null, null, null, page, getInteger(R.integer.pagination_size)), callback);
            } else {
                subscribe(api.getSearchProducts(url, query, null), new ResultCallback<List<ProductItem>>() {
                    @Override
                    public void onSuccess(List<ProductItem> result) {
                        callback.onSuccess(new PagedResponse<>(result));
                    }

                    @Override
                    public void onError(ApiError error) {
                        callback.onError(error);
                    }
                });
            }
        }
    }

    /**
     * The order id follows a decoded separator. The legacy branch forwards both outcomes to the
     * caller's callback unchanged.
     */
    public void cancelOrder(int orderId, ResultCallback<Void> callback) {
        String url = revamp ? withPrefix(decode(58029303136256L), 1) : decode(58089432678400L);
        url = url + decode(58149562220544L) + orderId;

        if (revamp) subscribeVoid(revampApi.cancelOrder(url), callback);
        else
            subscribeVoid(api.cancelOrder(url), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
    }

    /**
     * Three sources feed suggestions: the revamp endpoint, a legacy autocomplete endpoint when
     * search_autocomplete_api is set, or a product search capped at 10 whose hits become keywords.
     */
    public void getSearchSuggestions(String query, ResultCallback<List<SearchKeyword>> callback) {
        if (revamp) {
            String url = withPrefix(decode(53876069761024L), 1);
            subscribe(revampApi.getSearchSuggestions(url, query), unwrapCallback(callback));
        } else {
            if (getBoolean(R.bool.search_autocomplete_api)) {
                // Uri.encode escapes the query before it becomes part of the path. For example,
                // "red shoes" is appended as "red%20shoes".
                String url = decode(53966264074240L) + Uri.encode(query);
                subscribe(api.getSearchSuggestions(url), callback);
            } else {
                String url = decode(54095113093120L);
                subscribe(api.getSearchProducts(url, query, 10), new ResultCallback<List<ProductItem>>() {
                    @Override
                    public void onSuccess(List<ProductItem> result) {
                        // Each product becomes a SearchKeyword of its id and name, in the server's
                        // order. A null or empty result gives an empty list rather than null.
                        List<SearchKeyword> searchItems = new ArrayList<>();
                        if (!isListEmpty(result)) {
                            for (ProductItem productItem : result) {
                                searchItems.add(new SearchKeyword(productItem.getId(), productItem.getName()));
                            }
                        }
                        callback.onSuccess(searchItems);
                    }

                    @Override
                    public void onError(ApiError error) {
                        callback.onError(error);
                    }
                });
            }
        }
    }

    /**
     * The request object is the body on both servers. Only success or failure comes back.
     */
    public void changePassword(PasswordChangeRequest request, ResultCallback<Void> callback) {
        String url;
        if (revamp) url = withPrefix(decode(49220325212160L), 1);
        else url = decode(49310519525376L);

        if (revamp) subscribeVoid(revampApi.changePassword(url, request), callback);
        else subscribeVoid(api.changePassword(url, request), callback);
    }

    /**
     * Revamp only. The section code is appended raw to the prefixed path.
     */
    public void getSectionContent(String sc, ResultCallback<CategoryContainer> callback) {
        String url = withPrefix(decode(59919088746496L), 1) + sc;
        subscribe(revampApi.getSectionContent(url), unwrapCallback(callback));
    }

    /**
     * Revamp sends every payment method to one endpoint, choosing only between guest and normal by
     * the request type. Legacy also routes by payment method.
     */
    @SuppressLint("NewApi")
    public void checkout(CheckoutRequest request, ResultCallback<CheckoutResult> callback) {
        String url;
        if (revamp) url = withPrefix(decode(55143085113344L), 1);
        else url = decode(55181739819008L);

        if (revamp) {
            Single<ApiResponse<CheckoutResult>> checkoutCall;
            if (request instanceof ExtendedCheckoutRequest) {
                checkoutCall = revampApi.guestCheckout(url, (ExtendedCheckoutRequest) request);
            } else {
                checkoutCall = revampApi.checkout(url, request);
            }
            subscribe(checkoutCall, unwrapCallback(callback));
        } else {
            // two payment methods use the direct checkout, all others go through the online checkout
            if (Objects.equals(request.getPaymentMethod(), decode(55220394524672L)) || Objects.equals(request.getPaymentMethod(), decode(55293408968704L))) {
                Single<CheckoutResult> checkoutCall;
                if (request instanceof ExtendedCheckoutRequest) {
                    checkoutCall = api.guestCheckout(url, (ExtendedCheckoutRequest) request);
                } else {
                    checkoutCall = api.checkout(url, request);
                }
                subscribe(checkoutCall, callback);
            } else {
                onlineCheckout(request, callback);
            }
        }
    }

    /**
     * Revamp puts the product id in the path after a separator. Legacy passes it as an argument.
     */
    public void getSimilarProducts(int id, ResultCallback<List<ProductItem>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(54503134986240L), 1);
        else url = decode(54576149430272L);

        if (revamp) {
            url = url + decode(54649163874304L) + id;
            subscribe(revampApi.getSimilarProducts(url), unwrapCallback(callback));
        } else
            subscribe(api.getSimilarProducts(url, id), callback);
    }

    /**
     * Revamp only. The four fields go in one body map, and the server's reply is unwrapped to a
     * String.
     */
    public void contactUs(String name, String email, String phone, String message, ResultCallback<String> callback) {
        String url = withPrefix(decode(61774514618368L), 1);
        HashMap<String, String> params = new HashMap<>();
        params.put(decode(61821759258624L), name);
        params.put(decode(61847529062400L), phone);
        params.put(decode(61881888800768L), email);
        params.put(decode(61916248539136L), message);
        subscribe(revampApi.contactUs(url, params), unwrapCallback(callback));
    }

    /**
     * Follows the usual two-path pattern.
     */
    public void getStores(ResultCallback<List<Store>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(60675002990592L), 1);
        else url = decode(60705067761664L);

        if (revamp) subscribe(revampApi.getStores(url), unwrapCallback(callback));
        else subscribe(api.getStores(url), callback);
    }

    /**
     * Legacy only, like every mivelia call in this class.
     */
    public void createMiveLia(ShipmentSchedule miveLia, ResultCallback<MiveLia> callback) {
        // The schedule is sent as the body, and the server answers with the created MiveLia.
        String url = decode(58291296141312L);
        subscribe(api.createMiveLia(url, miveLia), callback);
    }

    /**
     * Package-private and revamp-only. It shares the interface method with getSurveyForm, differs
     * only by the id appended after a separator, and passes the full ApiResponse through.
     */
    void getSurveyFormById(int id, ResultCallback<ApiResponse<HomeSection>> callback) {
        String url = withPrefix(decode(60911226191872L), 0) + decode(60958470832128L) + id;
        subscribe(revampApi.getSurveyForm(url), callback);
    }

    /**
     * Legacy only. The caller's map is sent as the body as is.
     */
    public void buildCustomItem(HashMap<String, Object> params, ResultCallback<Void> callback) {
        String url = decode(59798829662208L);
        subscribeVoid(api.buildCustomItem(url, params), callback);
    }

    void getSurveyForm(ResultCallback<ApiResponse<HomeSection>> callback) {
        // Package-private and revamp-only, with prefix argument 0. The full ApiResponse reaches
        // the caller.
        String url = withPrefix(decode(60829621813248L), 0);
        subscribe(revampApi.getSurveyForm(url), callback);
    }

    public void deleteAddress(int addressId, ResultCallback<Void> callback) {
        // Same three-way path choice as updateAddress. The address id is appended directly.
        String url = revamp ? withPrefix(decode(50319836839936L), 1) : getBoolean(R.bool.fashion_retailak) ? decode(50392851283968L) : decode(50452980826112L);
        url = url + addressId;
        if (revamp) subscribeVoid(revampApi.deleteAddress(url), callback);
        else subscribeVoid(api.deleteAddress(url), callback);
    }

    /**
     * Written with its full name because the simple name Order already refers to the imported
     * app.order.model.Order.
     */
    void getUserGifts(ResultCallback<com.valnelio.retailakbase.data.model.Order> callback) {
        String url = withPrefix(decode(61048665145344L), 0);
        subscribe(revampApi.getUserGifts(url), unwrapCallback(callback));
    }

    public void deleteMivelia(int id, ResultCallback<Void> callback) {
        // Legacy only. The id is appended to the path without a separator constant.
        String url = decode(58480274702336L) + id;
        subscribeVoid(api.deleteMivelia(url), callback);
    }

    public void getWebViewData(String id, ResultCallback<Page> callback) {
        // Uses the revamp interface but skips withPrefix: the path is a decoded constant with the
        // id appended.
        String url = decode(59717225283584L) + id;
        subscribe(revampApi.getWebViewData(url), unwrapCallback(callback));
    }

    void deleteGiftProduct(int id, ResultCallback<Void> callback) {
        // Package-private and revamp-only. The gift product id follows a decoded separator.
        String url = withPrefix(decode(61396557496320L), 0) + decode(61452392071168L) + id;
        subscribeVoid(revampApi.deleteGiftProduct(url), callback);
    }

    /**
     * Follows the usual two-path pattern. No credentials are sent.
     */
    public void guestUser(ResultCallback<User> callback) {
        String url;
        if (revamp) url = withPrefix(decode(49585397432320L), 1);
        else url = decode(49636937039872L);

        if (revamp) subscribe(revampApi.guestUser(url), unwrapCallback(callback));
        else subscribe(api.guestUser(url), callback);
    }

    /**
     * The email is the only entry of the body.
     */
    public void resetPassword(String email, ResultCallback<Void> callback) {
        String url;
        if (revamp) url = withPrefix(decode(49396418871296L), 1);
        else url = decode(49495203119104L);

        HashMap<String, String> params = new HashMap<>();
        params.put(decode(49559627628544L), email);

        if (revamp) subscribeVoid(revampApi.resetPassword(url, params), callback);
        else subscribeVoid(api.resetPassword(url, params), callback);
    }

    /**
     * Called directly, and by authorizeUser on the legacy server.
     */
    public void login(RegisterRequest request, ResultCallback<User> callback) {
        String url;
        if (revamp) url = withPrefix(decode(48657684496384L), 1);
        else url = decode(48709224103936L);

        if (revamp) subscribe(revampApi.login(url, request), unwrapCallback(callback));
        else subscribe(api.login(url, request), callback);
    }

    /**
     * Follows the usual two-path pattern.
     */
    public void getAddressList(ResultCallback<List<Address>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(49941879717888L), 1);
        else url = decode(50010599194624L);

        if (revamp) subscribe(revampApi.getAddressList(url), unwrapCallback(callback));
        else subscribe(api.getAddressList(url), callback);
    }

    /**
     * Revamp passes a decoded provider type to socialLogin. Legacy posts the token alone to its
     * own endpoint.
     */
    public void loginWithFacebook(String facebook_token, ResultCallback<User> callback) {
        if (revamp) socialLogin(decode(48734993907712L), facebook_token, callback);
        else {
            String url = decode(48773648613376L);
            Map<String, String> params = new HashMap<>();
            params.put(decode(48876727828480L), facebook_token);
            subscribe(api.loginWithFacebook(url, params), callback);
        }
    }

    /**
     * Shared by the Facebook and Google logins on revamp. Only the provider type and the token go
     * in the body.
     */
    private void socialLogin(String type, String accessToken, ResultCallback<User> callback) {
        String url = withPrefix(decode(49061411422208L), 1);
        Map<String, String> params = new HashMap<>();
        params.put(decode(49143015800832L), type);
        params.put(decode(49164490637312L), accessToken);
        subscribe(revampApi.socialLogin(url, params), unwrapCallback(callback));
    }

    public void getAppSettings(ResultCallback<AppConfig> callback) {
        // Revamp only, with prefix argument 2. The interface yields AppConfig directly, so nothing
        // is unwrapped.
        String url = withPrefix(decode(58841051955200L), 2);
        subscribe(revampApi.getAppSettings(url), callback);
    }

    /**
     * Same split as loginWithFacebook, with a different provider type on revamp and a different
     * legacy path and key.
     */
    public void loginWithGoogle(String accessToken, ResultCallback<User> callback) {
        if (revamp) socialLogin(decode(48915382534144L), accessToken, callback);
        else {
            String url = decode(48945447305216L);
            Map<String, String> params = new HashMap<>();
            params.put(decode(49039936585728L), accessToken);
            subscribe(api.loginWithGoogle(url, params), callback);
        }
    }

    /**
     * Legacy only. Returns the list of MiveLia entries.
     */
    public void getAutoships(ResultCallback<List<MiveLia>> callback) {
        String url = decode(58248346468352L);
        subscribe(api.getAutoships(url), callback);
    }

    public void productNotifyMe(String email, int productId, ResultCallback<Void> callback) {
        // Revamp only. Whether an email is given decides both the path, including its prefix
        // argument, and whether the email key is sent. For example, an empty email sends only the
        // product id to the second path.
        String url = !TextUtils.isEmpty(email) ? withPrefix(decode(61546881351680L), 0) : withPrefix(decode(61637075664896L), 1);
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(email)) params.put(decode(61714385076224L), email);
        params.put(decode(61740154880000L), productId);
        subscribeVoid(revampApi.productNotifyMe(url, params), callback);
    }

    /**
     * The legacy reply is paged, but only its data list is passed on, so page counts are dropped
     * to match the revamp shape.
     */
    public void getBranches(ResultCallback<List<StoreDetail>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(60735132532736L), 1);
        else url = decode(60782377172992L);

        if (revamp) subscribe(revampApi.getBranches(url), unwrapCallback(callback));
        else subscribe(api.getBranches(url), new ResultCallback<PagedResponse<List<StoreDetail>>>() {
            @Override
            public void onSuccess(PagedResponse<List<StoreDetail>> result) {
                callback.onSuccess(result.getData());
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Mirrors getCategoryProducts for a brand id. It uses the same pagination resource, and page
     * is ignored when that resource is off.
     */
    public void getBrandProducts(String id, Integer page, ResultCallback<PagedResponse<List<ProductItem>>> callback) {
        String url = decode(53691386167296L);
        if (getBoolean(R.bool.enable_products_pagination)) {
            subscribe(api.getBrandProducts(url, id, page, getInteger(R.integer.pagination_size)), callback);
        } else {
            subscribe(api.getBrandProducts(url, id), new ResultCallback<List<ProductItem>>() {
                @Override
                public void onSuccess(List<ProductItem> result) {
                    callback.onSuccess(new PagedResponse<>(result));
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Legacy only. The mivelia item id is sent in the body, not the path.
     */
    public void orderNowMivelia(int itemId, ResultCallback<MiveLia> callback) {
        // The single-entry body holds the item id under one decoded key, and the server answers
        // with the MiveLia.
        String url = decode(58703613001728L);
        HashMap<String, Object> params = new HashMap<>();
        params.put(decode(58785217380352L), itemId);
        subscribe(api.orderNowMivelia(url, params), callback);
    }

    /**
     * The category id is passed to both servers' interfaces as an argument, not in the path.
     */
    public void getBrands(String categoryId, ResultCallback<List<Brand>> callback) {
        String url;
        if (revamp) url = withPrefix(decode(52518860095488L), 1);
        else url = decode(52548924866560L);

        if (revamp) subscribe(revampApi.getBrands(url, categoryId), unwrapCallback(callback));
        else subscribe(api.getBrands(url, categoryId), callback);
    }

    /**
     * The order id follows a decoded separator. Only success or failure is reported.
     */
    public void reOrderProducts(int orderId, ResultCallback<Void> callback) {
        String url = revamp ? withPrefix(decode(57921928953856L), 1) : decode(57986353463296L);
        url = url + decode(58020713201664L) + orderId;
        if (revamp) subscribeVoid(revampApi.reOrderProducts(url), callback);
        else subscribeVoid(api.reOrderProducts(url), callback);
    }
}
