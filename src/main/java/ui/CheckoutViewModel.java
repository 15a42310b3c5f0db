/*
 * Drives an order checkout screen. It reads the checkout choices from the screen arguments into
 * observable fields, mirrors the cart's products as item view models in an adapter, builds Order
 * objects for analytics and confirmation, and sends the checkout request. getBackgroundRes binds
 * the argument details, and the product observer refills the items and refreshes the summary.
 * onContinue either places the order or, once a confirmation has set basketRequired, restarts the
 * app. The binding steps set hasAddress, hasStore, isPickup, deliveryDate and the items, and these
 * are read later when the order and request are built.
 */
package ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import app.branches.BranchItem;
import app.codec.StringDecoder;
import app.order.CheckoutRequest;
import app.order.ExtendedCheckoutRequest;
import app.order.Option;
import app.order.PriceSummary;
import app.order.model.Order;
import app.order.model.CheckoutResult;
import app.repository.AppPrefs;
import app.settings2.AppSettingKey;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import app.util.ScreenEvent;

import address.viewmodel.AddressItemViewModel;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.ui.base.AppContext;

import model.StoreDetail;

import returns.ReturnItemViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckoutViewModel<T> extends checkout2.CheckoutViewModel<T> {
    /**
     * Set in bindStore from the screen arguments and formatted as an ISO date for pickup requests;
     * it stays null when the argument is absent.
     */
    protected Date deliveryDate;

    /**
     * The first non-empty product list only fills the adapter; updateItems then clears this flag
     * and recomputes the summary for every later list.
     */
    protected boolean firstLoad = true;
    /**
     * navigateToConfirmation sets this when the separate success view is disabled. After that,
     * onContinue restarts the app instead of placing another order, and initialize navigates to
     * the basket.
     */
    public ObservableBoolean basketRequired = new ObservableBoolean(false);

    public ObservableField<String> paymentMethod = new ObservableField<>(StringDecoder.decode(12184822218752L));
    public ObservableField<String> notes = new ObservableField<>(StringDecoder.decode(12189117186048L));
    public ObservableBoolean hasAddress = new ObservableBoolean(false);
    public ObservableField<String> deliveryTime = new ObservableField<>(StringDecoder.decode(12193412153344L));
    public ObservableBoolean hasStore = new ObservableBoolean(false);
    public ObservableField<String> deliveryDateText = new ObservableField<>(StringDecoder.decode(12197707120640L));
    /**
     * Holds the branch bound in bindStore; that branch supplies the id for pickup requests and the
     * summary refresh when hasStore is set.
     */
    public BranchItem cart = new BranchItem();
    public ObservableBoolean isPickup = new ObservableBoolean(false);
    /**
     * Passed to itemsAdapter below; updateItems clears and refills this same list object rather
     * than assigning a new one, then notifies the adapter.
     */
    protected ArrayList<ReturnItemViewModel> items = new ArrayList<>();
    public ItemAdapter<ReturnItemViewModel> itemsAdapter = new ItemAdapter<>(items, new DelegatingListener());
    public AddressItemViewModel addressInfo;

    /**
     * The address view model reads the summary-icon flag from resources and uses the themeManager
     * inherited from the superclass.
     */
    public CheckoutViewModel(java.lang.Class clazz) {
        super(clazz);
        addressInfo = new AddressItemViewModel(AppContext.getBoolean(R.bool.enable_address_icon_summary), themeManager);
    }

    /**
     * Static entry point called by DelegatingListener; it forwards to dispatchEvent, whose body is
     * empty, so no state changes.
     */
    public static void notifyEvent(int viewId, int action) {
        dispatchEvent(viewId, action);
    }


    /**
     * An empty or missing list returns at once and leaves the previous items and firstLoad
     * untouched. Example: after a first delivery of three products, a second delivery of two with
     * an address bound leaves two rows and calls refreshSummary with the address and no branch.
     */
    private void updateItems(List<CartProduct> items) {
        if (AppUtils.isListEmpty(items)) return;
        this.items.clear();
        for (CartProduct item : items) {
            this.items.add(new ReturnItemViewModel(item));
        }
        itemsAdapter.notifyDataSetChanged();
        // The summary is not refreshed on the first load, only on later updates
        if (firstLoad) {
            firstLoad = false;
        } else {
            if (hasAddress.get()) {
                refreshSummary(addressInfo.getAddress(), null);
            } else if (hasStore.get()) {
                refreshSummary(null, cart.getBranch());
            }
        }
    }

    // Intentionally empty
    private static void dispatchEvent(int viewId, int action) {
    }

    /**
     * The bundle carries the stored currency, the order's total, value and discount as doubles,
     * and the order id as text. The keys and the event name all come from decoded constants.
     */
    private void logPurchase(Order order) {
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(14156212207616L), AppPrefs.getInstance().getCurrency());
        params.putDouble(StringDecoder.decode(14194866913280L), order.getTotal());
        params.putDouble(StringDecoder.decode(14220636717056L), order.getValue());
        params.putDouble(StringDecoder.decode(14237816586240L), order.getDiscount());
        params.putString(StringDecoder.decode(14276471291904L), String.valueOf(order.getOrderId()));
        logEvent(StringDecoder.decode(14306536062976L), params);
    }

    /**
     * The argument details are bound first, and then the superclass method runs.
     */
    @Override
    public void getBackgroundRes() {
        bindOrderDetails();
        super.getBackgroundRes();
    }

    /**
     * When basketRequired is set, the screen moves to the basket straight after the superclass
     * setup.
     */
    @Override
    protected void initialize() {
        super.initialize();
        if (basketRequired.get())
            navigateById(R.id.action_orderSummary_basket, null);

    }

    @Override
    protected Observer<List<CartProduct>> createProductObserver() {
        return this::updateItems;
    }

    /**
     * Builds a fresh Order on each call from the current rows' return items, the bound address,
     * the payment option's name (null with no option argument), the notes argument, and the total
     * and value held by the superclass. No order id is set here.
     */
    @Override
    protected Order getOrder() {
        Order order = new Order();
        ArrayList<CartItemBase> returnItems = new ArrayList<>();
        for (ReturnItemViewModel item : items) {
            returnItems.add(item.returnItem.get());
        }
        order.setItems(returnItems);
        order.setAddress(addressInfo.getAddress());
        Option paymentMethod = (Option) getArguments2().getSerializable(StringDecoder.decode(10342281248768L));
        order.setPaymentMethod(paymentMethod == null ? null : paymentMethod.getName());
        order.setNotes(getArguments2().getString(StringDecoder.decode(2529735737344L)));

        order.setTotal(total);
        order.setValue(value);
        return order;
    }

    @Override
    protected void showPriceSummary(PriceSummary info) {
        super.showPriceSummary(info);
        // Each price summary shown also logs a checkout event and, through trackCheckout, a
        // purchase event for a freshly built order.
        trackCheckout(StringDecoder.decode(12824772345856L), getOrder());
    }


    @Override
    protected void navigateToConfirmation(CheckoutResult confirmation) {
        // Clearing the loading flag lets onContinue accept taps again. The order id is copied only
        // when a confirmation is present. With the separated success view disabled, the screen
        // stays and the next onContinue restarts the app.
        loading.set(false);
        Order order = getOrder();
        if (confirmation != null) {
            order.setOrderId(confirmation.getOrderId());
        }

        if (!isFeatureEnabled(R.bool.enable_separated_success_view)) {
            basketRequired.set(true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(13400297963520L), order);
            bundle.putSerializable(StringDecoder.decode(13426067767296L), confirmation);
            navigateToScreen(ScreenEvent.CHECK_OUT_ORDER_SUCCESS, bundle);
        }
    }

    /**
     * Ignored while loading. Example: before any order, basketRequired is false, so a tap calls
     * placeOrder; after a confirmation with the success view disabled, the same tap calls
     * restartApp.
     */
    public void onContinue() {
        if (loading.get()) return;
        if (basketRequired.get()) {
            restartApp();
        } else {
            placeOrder();
        }
    }

    public void restartApp() {
        navigateToScreen(ScreenEvent.APP_RESTART_DEFAULT_VIEW, null);
    }

    /**
     * A non-null store marks the screen as store-based and clears hasAddress, so a store overrides
     * an address bound earlier in bindOrderDetails. The date and the pickup flag are read even
     * when the store is null, and a missing pickup flag defaults to false.
     */
    protected void bindStore(@Nullable StoreDetail store) {
        if (store != null) {
            hasStore.set(true);
            hasAddress.set(false);
            cart.bind(store, themeManager);
        }
        deliveryDate = (Date) getArguments2().getSerializable(StringDecoder.decode(10801842749440L));
        if (deliveryDate != null) {
            deliveryDateText.set(AppUtils.formatLongDate(deliveryDate));
        }
        isPickup.set(getArguments2().getBoolean(StringDecoder.decode(10758893076480L), false));
    }

    protected void bindOrderDetails() {
        Option paymentMethod = (Option) getArguments2().getSerializable(StringDecoder.decode(10342281248768L));
        // With no payment option argument, the label falls back to the localized cash-on-delivery
        // string.
        this.paymentMethod.set(paymentMethod == null ? getString2(R.string.cash_on_delivery) : paymentMethod.getName());

        {
            // Defaults for the delivery text parts. Each part is replaced only when its feature
            // flag is on: by the argument value when present, or by another decoded constant when
            // that value is empty.
            String timeString = StringDecoder.decode(12266426597376L);
            String dateString = StringDecoder.decode(12270721564672L);
            String separator = StringDecoder.decode(12275016531968L);

            if (hasThemeColor(AppSettingKey.ENABLE_ORDER_DELIVERY_TIME)) {
                if (!AppUtils.isNullOrEmptyText(getArguments2().getString(StringDecoder.decode(10999411245056L)))) {
                    timeString = getArguments2().getString(StringDecoder.decode(10999411245056L));
                } else {
                    timeString = StringDecoder.decode(12433930321920L);
                }
            }


            if (AppContext.getBoolean(R.bool.enable_checkout_schedule_order)) {
                if (!AppUtils.isNullOrEmptyText(getArguments2().getString(StringDecoder.decode(10672993730560L)))) {
                    dateString = AppUtils.formatLocalizedDate(getArguments2().getString(StringDecoder.decode(10672993730560L)));
                } else {
                    dateString = StringDecoder.decode(12610023981056L);
                }
            }

            // One separator constant is chosen when both date and time are non-empty, and the
            // other when either is empty. The text is always date, then separator, then time.
            separator = StringDecoder.decode(!AppUtils.isNullOrEmptyText(dateString) && !AppUtils.isNullOrEmptyText(timeString) ? 12618613915648L : 12614318948352L);
            deliveryTime.set(dateString + separator + timeString);
        }

        // Bundle.getString returns the decoded default when the notes argument is missing.
        notes.set(getArguments2().getString(StringDecoder.decode(2529735737344L), StringDecoder.decode(12661563588608L)));
        // The address is bound before bindStore runs. The summary is then refreshed with both the
        // address and the store, either of which may be null.
        Address address = (Address) getArguments2().getSerializable(StringDecoder.decode(11076720656384L));
        if (address != null) {
            hasAddress.set(true);
            addressInfo.bindAddress(address);
        }

        StoreDetail store = (StoreDetail) getArguments2().getSerializable(StringDecoder.decode(10853382356992L));
        bindStore(store);
        refreshSummary(address, store);
    }

    /**
     * getInt yields 0 when the delivery-time key is absent. Pickup requests use the date and
     * branch from bindStore, so bindStore must have run with a store; delivery requests use the
     * bound address's id. A missing payment option sends a null id, and an empty card id is sent
     * as null.
     */
    protected void placeOrder() {
        ExtendedCheckoutRequest extendedCheckoutRequest = (ExtendedCheckoutRequest) getArguments2().getSerializable(StringDecoder.decode(12889196855296L));
        Integer deliveryTimeId = getArguments2().getInt(StringDecoder.decode(10930691768320L));
        Option paymentOption = (Option) getArguments2().getSerializable(StringDecoder.decode(10342281248768L));
        String promoCode = getArguments2().getString(StringDecoder.decode(2482491097088L));
        String notes = getArguments2().getString(StringDecoder.decode(2422361554944L));
        String cardId = getArguments2().getString(StringDecoder.decode(2529735737344L));
        String branchId = getArguments2().getString(StringDecoder.decode(10672993730560L));
        CheckoutRequest request;
        if (isPickup.get()) {
            request = new CheckoutRequest(
                    AppUtils.formatIsoDate(deliveryDate),
                    cart.getBranch().getId(),
                    paymentOption == null ? null : String.valueOf(paymentOption.getId()), promoCode, notes,
                    TextUtils.isEmpty(cardId) ? null : cardId);
        } else {
            request = new CheckoutRequest(deliveryTimeId,
                    addressInfo.getAddress().getId(),
                    paymentOption == null ? null : String.valueOf(paymentOption.getId()), promoCode, notes,
                    TextUtils.isEmpty(cardId) ? null : cardId, branchId);
        }
        placeOrder(paymentOption, request, extendedCheckoutRequest);
    }

    /**
     * The item count and the items' text form are added only when the order has items; total,
     * quantity, delivery time and order id are always added. A purchase event follows every
     * checkout event.
     */
    protected void trackCheckout(String eventName, Order order) {
        Map<String, Object> params = new HashMap<>();
        if (order.getItems() != null) {
            params.put(StringDecoder.decode(13889924235264L), order.getItems().size());
            params.put(StringDecoder.decode(13932873908224L), order.getItems().toString());
        }

        params.put(StringDecoder.decode(13980118548480L), order.getTotal());
        params.put(StringDecoder.decode(14027363188736L), order.getQuantity());
        params.put(StringDecoder.decode(14070312861696L), order.getDeliveryTime());
        params.put(StringDecoder.decode(14126147436544L), order.getOrderId());
        logEventWithParams(eventName, params);
        logPurchase(order);
    }
}
