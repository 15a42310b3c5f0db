/*
 * Singleton gateway that runs Room DAO reads and writes off the main thread and hands results back
 * on it. It covers addresses, countries, districts, users, cart products, favourites and MiveLia
 * rows. One-shot reads subscribe on Schedulers.newThread(). Every public write is wrapped in a
 * Completable and subscribed on the single-thread tableWrites scheduler, so writes from any caller
 * execute one at a time in submission order. Results reach ResultCallback through
 * ObserverAdapters, with errors wrapped as ApiError; write methods without a callback pass a no-op
 * one, so their failures go unreported. LiveData getters return the DAO's LiveData directly with
 * no scheduling.
 */
package app.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.valnelio.retailakbase.data.database.AppDatabase;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.DistrictList;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.FavouriteProduct;
import com.valnelio.retailakbase.data.model.product.ProductItem;

import app.model.MiveLia;

import app.callbacks.ResultCallback;

import app.network.ApiError;

import app.scheduler.AppSchedulers;

import app.schedulers.Schedulers;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Runs Room database operations in the background and reports results
 * through ResultCallback.
 */
public class DatabaseRepository {

    /**
     * Created eagerly when the class loads; callers reach it only through getInstance, and the
     * private constructor below blocks any other instance.
     */
    private static final DatabaseRepository INSTANCE = new DatabaseRepository();
    private DatabaseRepository() {}
    public static DatabaseRepository getInstance() { return INSTANCE; }

    /**
     * Writes run one after the other, in the order asked, so a clear cannot land after the save
     * that follows it.
     */
    private static final io.reactivex.Scheduler tableWrites = Schedulers.from(Executors.newSingleThreadExecutor());

    /** One-shot fetch of all addresses. */
    public void fetchModels(ResultCallback<List<Address>> callback) {
        // Subscribing on Schedulers.newThread() keeps the DAO query off the caller's thread;
        // observeOn then moves the emitted list, or the error wrapped as ApiError, to the
        // main-thread scheduler before the callback runs.
        AppDatabase.getInstance()
                .addressDao()
                .loadAll()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(ObserverAdapters.toSingleObserver(callback));
    }

    /**
     * Live MiveLia rows. Room re-emits the list on each change to that table.
     */
    public LiveData<List<MiveLia>> getDefaultLive() {
        // No scheduler is applied here, unlike the one-shot reads; the DAO's LiveData goes
        // straight to the caller to observe.
        return AppDatabase.getInstance().miveLiaDao().getAll();
    }

    /** All addresses as LiveData. */
    public LiveData<List<Address>> getAllModels() {
        // Same DAO-backed LiveData approach as getDefaultLive, but over the address table;
        // fetchModels gives a single snapshot instead.
        return AppDatabase.getInstance()
                .addressDao()
                .getAll();
    }

    /**
     * Inserts the whole address list in one insertAll call; callback gets onSuccess(null) on
     * completion or onError with the wrapped throwable, both on the main thread.
     */
    public void saveModel(List<Address> addresses, ResultCallback<Void> callback) {
        // Writes here and below share one pattern: the DAO call is wrapped in a Completable source, the
        // chain is given the main-thread scheduler and tableWrites, and the outcome
        // goes to a callback through ObserverAdapters.
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance()
                        .addressDao()
                        .insertAll(addresses));

        // subscribeOn placed after observeOn still makes the fromAction body run on tableWrites;
        // observeOn only shifts delivery of the outcome to the main thread.
        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(callback));
    }

    /**
     * Empties the address table with no way to observe the outcome; because it shares tableWrites
     * with saveModel, calling clearModels and then saveModel leaves the new list in place.
     */
    public void clearModels() {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance().addressDao().deleteAll());

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));

    }

    /**
     * Cart products as LiveData, the same table that getCountLive counts.
     */
    public LiveData<List<CartProduct>> getAllProducts() {
        return AppDatabase.getInstance().cartProductDao().getAll();
    }

    /**
     * Adds one favourite built from the product id alone; failures are dropped by the no-op
     * callback.
     */
    public void saveFavourite(int productId) {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance().favouriteProductDao().insert(new FavouriteProduct(productId)));

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

    public LiveData<Integer> getCountLive()
    {
        // The count is observed rather than fetched once; the DAO query supplies each value.
        return  AppDatabase.getInstance().cartProductDao().countProducts();
    }

    /**
     * Stores the given Country list in the country table through insertFirstList; any error is
     * dropped.
     */
    public void saveProducts(List<Country> product) {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> insertFirstList(product));

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

    public void fetchProducts(ResultCallback<List<Country>> callback) {
        // Delivers every stored Country once, read on Schedulers.newThread() and delivered on the
        // main thread.
        AppDatabase.getInstance()
                .countryDao()
                .getAll()
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(ObserverAdapters.toSingleObserver(callback));

    }

    /** Loads one country and delivers its districts. */
    public void fetchProductDetail(int Id, ResultCallback<List<District>> callback) {
        // The country lookup runs in the background; the inner callback then unwraps the Country
        // so the caller receives only its district list.
        AppDatabase.getInstance()
                .countryDao()
                .getById(Id)
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(ObserverAdapters.toSingleObserver(new ResultCallback<Country>() {
                    @Override
                    public void onSuccess(Country value) {
                        // Runs on the main thread; the caller's callback gets the districts of the
                        // loaded country, not the country itself.
                        callback.onSuccess(value.getDistricts());
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Query errors arrive here already wrapped as ApiError by toSingleObserver
                        // and are forwarded unchanged.
                        callback.onError(error);
                    }
                }));
    }

    /**
     * Inserts the districts through districtDao on tableWrites and reports completion or failure
     * to callback on the main thread.
     */
    public void saveSubItems(List<District> subDistricts, ResultCallback<Void> callback) {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> {
                    AppDatabase.getInstance().districtDao().insertAll(subDistricts);
                });

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(callback));
    }

    /**
     * Delivers the first district list that contains a district with either id,
     * or, when districtId is -1, a sub-district with subDistrictId.
     */
    public void findMatchingItem(int subDistrictId, int districtId, ResultCallback<List<District>> callback) {
        // The whole city list is loaded once and scanned in onSuccess on the main thread, so the
        // scan's cost grows with the number of lists and districts.
        AppDatabase.getInstance()
                .countryDao()
                .getCountryCities()
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(ObserverAdapters.toSingleObserver(new ResultCallback<List<DistrictList>>() {
                    @Override
                    public void onSuccess(List<DistrictList> value) {
                        // Lists are checked in stored order and only the first match is delivered;
                        // when no list matches, callback is not invoked at all.
                        for (DistrictList districts : value) {
                            List<District> districtList = districts.getDistricts();
                            boolean match = false;
                            // Lists that AppUtils.isListEmpty reports as empty are skipped before
                            // the inner loop.
                            if (AppUtils.isListEmpty(districtList)) {
                                continue;
                            }
                            for (District dis : districtList) {
                                // A top-level district matches when its id equals either argument;
                                // with subDistrictId 7 and districtId 3, a list holding district 3
                                // or district 7 is delivered.
                                if (dis.getDistrictId() == subDistrictId ||
                                        dis.getDistrictId() == districtId) {
                                    match = true;
                                    break;
                                } else {
                                    // Sub-districts are searched only when districtId is -1. For
                                    // subDistrictId 7 and districtId -1, take a list whose
                                    // district 4 has sub-districts 6 and 7: 4 is neither 7 nor -1,
                                    // the nested loop finds 7, and that list is delivered.
                                    if (districtId == -1) {
                                        List<District> subList = dis.getSubDistricts();
                                        for (District subDis : subList) {
                                            if (subDis.getDistrictId() == subDistrictId) {
                                                match = true;
                                                break;
                                            }
                                        }
                                        // Carries the nested break out to the district loop, so no
                                        // later district is checked once a sub-district has
                                        // matched.
                                        if (match) {
                                            break;
                                        }
                                    }
                                }
                            }
                            if (match) {
                                // The whole district list containing the match is delivered, not
                                // the single matching district.
                                callback.onSuccess(districtList);
                                // Stops after the first delivery, so the callback runs at most
                                // once.
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        callback.onError(error);
                    }
                }));
    }

    public void fetchAllSubItems(ResultCallback<List<District>> callback) {
        // Reads every row of the district table once, with the same threading as fetchModels.
        AppDatabase.getInstance()
                .districtDao()
                .getAll()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(ObserverAdapters.toSingleObserver(callback));
    }

    /**
     * Empties the district table; there is no callback, so failures go unseen.
     */
    public void clearSubItems() {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance().districtDao().deleteAll());

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

    /**
     * Inserts a User row; completion and failure both reach callback on the main thread.
     */
    public void saveSettings(User settings, ResultCallback<Void> callback) {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance()
                        .userDao()
                        .insert(settings));

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(callback));
    }

    /**
     * Live User from the DAO; loadPrimary reads the same DAO once instead.
     */
    public LiveData<User> observeSingle() {
        return AppDatabase.getInstance()
                .userDao()
                .getLiveUser();
    }

    @SuppressLint("CheckResult")
    public void loadPrimary(ResultCallback<User> callback) {
        // One-shot read of the user; any failure of the DAO's Single reaches callback as an
        // ApiError on the main thread.
        AppDatabase.getInstance()
                .userDao()
                .getUserSingle()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(ObserverAdapters.toSingleObserver(callback));
    }

    /**
     * Updates an existing User row; callback learns of completion or failure on the main thread.
     */
    public void updateSettings(User user, ResultCallback<Void> callback) {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance()
                        .userDao()
                        .update(user));

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(callback));
    }

    /**
     * Deletes the user with this id; the outcome is discarded through emptyCallback.
     */
    public void removeSettings(int id) {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance()
                        .userDao()
                        .deleteById(id));

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

    /**
     * Removes all users; unlike removeSettings, the caller is told when the delete has finished or
     * failed.
     */
    public void clearSettingsAsync(ResultCallback<Void> callback) {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance()
                        .userDao()
                        .deleteAllUsers());

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(callback));
    }

    /** Replaces all stored favourites with the ids of the given products. */
    public void insertCopies(List<ProductItem> copies) {
        // The FavouriteProduct list is built on the caller's thread before scheduling, so only the
        // DAO calls run on tableWrites.
        List<FavouriteProduct> c = new ArrayList<>();

        // Each entry is reduced to a fresh FavouriteProduct that holds only its id.
        for (FavouriteProduct copy : copies) {
            c.add(new FavouriteProduct(copy.getId()));
        }

        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> {
                    // Delete and insert run inside one action, so no other write queued on
                    // tableWrites can run between them; an empty input leaves the favourites table
                    // empty.
                    AppDatabase.getInstance().favouriteProductDao().deleteAll();
                    AppDatabase.getInstance().favouriteProductDao().insertAll(c);
                });

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(new ResultCallback<Void>() {
                    // Inline no-op callback, equivalent to emptyCallback, so a failure in either
                    // DAO call is dropped.
                    @Override
                    public void onSuccess(Void value) {}

                    @Override
                    public void onError(ApiError error) {}
                }));

    }

    /**
     * Empties the favourites table; the outcome is discarded.
     */
    public void clearFavourites() {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance().favouriteProductDao().deleteAll());

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

    public void clearDefault() {
        // Delegates with a no-op callback, so the cart products table is emptied and the result
        // ignored.
        clearSecondTableAsync(ObserverAdapters.emptyCallback());
    }

    /**
     * Clears cart products, unlike the private clearSecondTable, which clears MiveLia rows.
     */
    public void clearSecondTableAsync(ResultCallback<Void> callback) {
        // Runs cartProductDao().deleteAll on tableWrites; callback receives the result on the main
        // thread.
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance()
                        .cartProductDao()
                        .deleteAll());
        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(callback));
    }

    /**
     * Stores the cart products through insertThirdList; failures are dropped.
     */
    public void saveProductVariants(List<CartProduct> products) {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> insertThirdList(products));

        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

    /**
     * The private helpers declare throws Exception so they fit the RxJava Action lambdas given to
     * Completable.fromAction, whose run method may throw.
     */
    private static void clearFirstTable() throws Exception {
        AppDatabase.getInstance().countryDao().deleteAll();
    }

    /**
     * Removes an MiveLia row, not a country.
     */
    private static void deleteFirstById(int msisdn) throws Exception {
        // Used only by deleteFirstByIdAsync, so it always runs on tableWrites.
        AppDatabase.getInstance().miveLiaDao().deleteById(msisdn);
    }

    /**
     * Deletes the given MiveLia entity; only deleteEntryAsync calls it.
     */
    private static void deleteEntry(MiveLia entry) throws Exception {
        AppDatabase.getInstance().miveLiaDao().delete(entry);
    }

    /**
     * Empties the MiveLia table; replaceEntries runs it just before insertSecondList.
     */
    private static void clearSecondTable() throws Exception {
        AppDatabase.getInstance().miveLiaDao().deleteAll();
    }

    private static void insertSecondList(List<MiveLia> list) throws Exception {
        AppDatabase.getInstance().miveLiaDao().insertAll(list);
    }

    /**
     * Country bulk insert behind saveProducts.
     */
    private static void insertFirstList(List<Country> list) throws Exception {
        AppDatabase.getInstance().countryDao().insertAll(list);
    }

    /**
     * Cart product bulk insert behind saveProductVariants.
     */
    private static void insertThirdList(List<CartProduct> list) throws Exception {
        AppDatabase.getInstance().cartProductDao().insertAll(list);
    }

    private static void insertEntry(MiveLia entry) throws Exception {
        AppDatabase.getInstance().miveLiaDao().insert(entry);
    }

    /**
     * Passes flag and errCode straight to the DAO's updateStatus for the row keyed by msisdn; only
     * updateRecordAsync calls it.
     */
    private static void updateRecord(int msisdn, boolean flag, int errCode) throws Exception {
        AppDatabase.getInstance().miveLiaDao().updateStatus(msisdn, flag, errCode);
    }

    /**
     * Fire-and-forget MiveLia insert; failures are dropped.
     */
    public void insertEntryAsync(MiveLia entry) {
        // Runs insertEntry on tableWrites, so an insert queued after a deleteEntryAsync for the
        // same entry lands after the delete.
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> insertEntry(entry));
        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

    /**
     * Deletes the entry on tableWrites; the outcome is discarded.
     */
    public void deleteEntryAsync(MiveLia entry) {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> deleteEntry(entry));
        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

    /** Clears the stored entries and inserts the given ones; the callback follows the insert. */
    public void replaceEntries(List<MiveLia> entries, ResultCallback<Void> callback) {
        // The clear and the insert run in order in one subscription. The outcome of both reaches
        // the callback.
        io.reactivex.Completable clearSource = io.reactivex.Completable.fromAction(
                () -> clearSecondTable());

        // Kept as a separate source so andThen starts it only after clearSource completes; if the
        // clear throws, the insert never runs and callback gets that error.
        io.reactivex.Completable insertSource = io.reactivex.Completable.fromAction(
                () -> insertSecondList(entries));
        // Both actions run within the same tableWrites task, because the insert is subscribed from
        // the clear's completion on that thread, so no other queued write can slip between them.
        clearSource
                .andThen(insertSource)
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(callback));
    }

    /**
     * Update a specific field of a record by id.
     *
     * @param id       record id
     * @param status   new flag value
     * @param errorVal new error value
     */
    public void updateRecordAsync(int id, boolean status, int errorVal) {
        // Queues the status update and discards the outcome.
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> updateRecord(id, status, errorVal));
        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

    /**
     * Deletes from MiveLia, while clearFirstTableAsync empties the country table.
     */
    public void deleteFirstByIdAsync(int id) {
        // Deletes the MiveLia row with this id; the outcome is discarded.
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> deleteFirstById(id));
        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

    /**
     * Empties the country table through clearFirstTable; the outcome is discarded.
     */
    public void clearFirstTableAsync() {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> clearFirstTable());
        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

    /**
     * Deletes cart products through deleteByItemId; the inline callback drops the outcome.
     */
    public void removeSecondById(int id) {
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance()
                        .cartProductDao()
                        .deleteByItemId(id));
        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void value) {}

                    @Override
                    public void onError(ApiError error) {}
                }));
    }

    public void deleteProductItem(int id) {
        // Removes a favourite by passing the DAO's delete a FavouriteProduct built from the id
        // alone; failures are dropped.
        io.reactivex.Completable source = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance()
                        .favouriteProductDao()
                        .delete(new FavouriteProduct(id)));
        source
                .observeOn(AppSchedulers.mainThread())
                .subscribeOn(tableWrites)
                .subscribe(ObserverAdapters.toCompletable(ObserverAdapters.emptyCallback()));
    }

}
