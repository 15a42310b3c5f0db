/*
 * Backs the order details screen with observable fields that data binding reads. The order id
 * comes from the arguments bundle, either inside a serialized Order or as a plain int. loadOrder
 * fetches the order from the repository, and bindOrder fills the item lists, merchant or pickup
 * data, delivery time text and formatted price lines. products and itemViewModels are parallel
 * lists kept in the same order, and itemAdapter displays itemViewModels. One CountDownTimer counts
 * down to deliveryTimeRaw; it is restarted on initialize, resume and bind, and cancelled when the
 * view is recreated or the host finishes.
 */
package app.orders.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import app.branches.BranchItem;
import app.callbacks.ResultCallback;
import app.codec.StringDecoder;
import app.confirmation.ConfirmDialogListener;
import app.order.DiscountInfo;
import app.settings2.AppSettingKey;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import app.util.ScreenEvent;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.order.model.Order;
import app.returns.model.ReturnItem;

import returns.ReturnItemViewModel;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Manages the order details screen.
 */
public class OrderDetailViewModel extends BaseViewModel<Object> {
    public static void dispatchUpdate(int viewIdA, int viewIdB) {
        handleUpdate(viewIdA, viewIdB);
    }
    private static void handleUpdate(int viewIdA, int viewIdB) {
    }

    /**
     * Last order fetched by loadOrder, null until a fetch succeeds; the cancel, reorder and return
     * actions read its id or pass it on, so they need a loaded order.
     */
    protected Order order;
    public ObservableField<String> orderDate = new ObservableField<>(StringDecoder.decode(7481833029632L));
    public ObservableField<String> orderStatus = new ObservableField<>(StringDecoder.decode(7486127996928L));
    public ObservableField<String> orderId = new ObservableField<>(StringDecoder.decode(7490422964224L));
    public ObservableField<String> paymentMethod = new ObservableField<>(StringDecoder.decode(7494717931520L));
    public ObservableField<String> deliveryAddress = new ObservableField<>(StringDecoder.decode(7499012898816L));

    /**
     * First set from the order in bindOrder, then recomputed in onResult after items come back
     * from the return screen.
     */
    public ObservableBoolean hasReturnableProducts = new ObservableBoolean(false);
    /**
     * Starts from the reorder setting and is not changed elsewhere in this class.
     */
    public ObservableBoolean isReorderEnabled = new ObservableBoolean(hasThemeColor(AppSettingKey.ORDER_ENABLE_REORDER));
    public ObservableBoolean canCancel = new ObservableBoolean(false);

    public ObservableBoolean isDelivery = new ObservableBoolean(false);
    public ObservableField<String> recipientName = new ObservableField<>(StringDecoder.decode(7503307866112L));
    public ObservableField<String> subtotal = new ObservableField<>(StringDecoder.decode(7507602833408L));
    public ObservableField<String> totalAmount = new ObservableField<>(StringDecoder.decode(7511897800704L));
    public ObservableField<String> deliveryFee = new ObservableField<>(StringDecoder.decode(7516192768000L));
    public ObservableField<String> shippingFee = new ObservableField<>(StringDecoder.decode(7520487735296L));
    public ObservableField<String> discount = new ObservableField<>(StringDecoder.decode(7524782702592L));
    public ObservableField<String> tax = new ObservableField<>(StringDecoder.decode(7529077669888L));
    public ObservableField<String> serviceFee = new ObservableField<>(StringDecoder.decode(7533372637184L));
    public ObservableField<String> grandTotal = new ObservableField<>(StringDecoder.decode(7537667604480L));

    public ObservableBoolean hasMerchant = new ObservableBoolean(false);
    public ObservableField<String> merchantName = new ObservableField<>(StringDecoder.decode(7541962571776L));
    public ObservableField<String> merchantPhone = new ObservableField<>(StringDecoder.decode(7546257539072L));
    public ObservableField<String> merchantAddress = new ObservableField<>(StringDecoder.decode(7550552506368L));
    public ObservableField<String> deliveryTimeText = new ObservableField<>(StringDecoder.decode(7554847473664L));

    public ObservableBoolean isPickupOrder = new ObservableBoolean(false);
    public ObservableField<String> pickupAddress = new ObservableField<>(StringDecoder.decode(7559142440960L));
    /**
     * Bound with the order's branch info only when the order is a pickup order.
     */
    public BranchItem productsHelper = new BranchItem();

    /**
     * Holds the remaining milliseconds when a countdown starts, and is reset to 0 when the timer
     * finishes.
     */
    public ObservableLong countDownMillis = new ObservableLong(0);
    /**
     * countdownDays and countdownHours hold the larger and smaller unit shown, which
     * updateCountdownDisplay picks as weeks/days, days/hours or hours/minutes.
     */
    public ObservableInt countdownDays = new ObservableInt(0);
    public ObservableInt countdownHours = new ObservableInt(0);
    public ObservableField<String> countdownDaysLabel = new ObservableField<>(StringDecoder.decode(7563437408256L));
    public ObservableField<String> countdownUnitLabel = new ObservableField<>(StringDecoder.decode(7567732375552L));

    /**
     * Target time for the countdown; bindOrder replaces it only when the countdown setting is on
     * and the order has a delivery time.
     */
    protected String deliveryTimeRaw = StringDecoder.decode(7572027342848L);

    /**
     * Index i here must match index i in products, because onResult updates both lists by the same
     * index.
     */
    protected ArrayList<ReturnItemViewModel> itemViewModels = new ArrayList<>();
    protected ArrayList<CartItemBase> products = new ArrayList<>();
    /**
     * At most one live timer; each restart cancels the previous one first.
     */
    protected CountDownTimer countDownTimer = null;

    /**
     * Shows itemViewModels, so the adapter must be notified after that list is rebuilt.
     */
    public ItemAdapter<ReturnItemViewModel> itemAdapter = new ItemAdapter<>(itemViewModels,new OrderDetailItemListener());

    public OrderDetailViewModel(Class viewClass) {
        super(viewClass);
    }
    /**
     * Refetches the order by id even when a full Order object was passed in.
     */
    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        //get the order object from arguments bundle
        Order order = (Order) getArguments2().getSerializable(StringDecoder.decode(7576322310144L));
        if (order != null) {
            //if order object is not null then call loadOrder passing the order id
            loadOrder(order.getOrderId());
        } //otherwise check if order id is passed and immediately load it
        else if (getArguments2().getInt(StringDecoder.decode(9594956939264L), -1) != -1) {
            //load the order using the order id
            loadOrder(getArguments2().getInt(StringDecoder.decode(9594956939264L)));
        }
    }
    /**
     * Stops ticks from updating fields after the host finishes.
     */
    @Override
    public void finishHost() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.finishHost();
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Uses deliveryTimeRaw as it stands at this point, before any order has been bound.
        long diffTime = AppUtils.getTimeDifference(deliveryTimeRaw);
        countDownMillis.set(diffTime);
        startCountdown(diffTime);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // 106 is the request code openReturnProducts passes when it opens the return screen.
        if (requestCode == 106) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<ReturnItem> returnItems = (ArrayList<ReturnItem>) data.getSerializable(StringDecoder.decode(7851200217088L));
                // A null or empty result changes nothing.
                if (AppUtils.isListEmpty(returnItems)) {
                    return;
                }
                int returnManyCount = 0;
                // Matches returned items to products by id; on a match, the view model at the same
                // index is given the updated product.
                for (int i = 0; i < products.size(); i++) {
                    for (ReturnItem returnItem : returnItems) {
                        if (returnItem.getId() == products.get(i).getId()) {
                            products.get(i).setReturnedStatus(StringDecoder.decode(7928509628416L));
                            products.get(i).setReturnedQty(returnItem.getQuantity());
                            //update returnItem
                            itemViewModels.get(i).returnItem.set(products.get(i));
                            itemViewModels.get(i).updateStatus(products.get(i));
                        }
                    }
                    // Counts every product with any returned status, including ones returned
                    // before this result.
                    if (!AppUtils.isNullOrEmptyText(products.get(i).getReturnedStatus())) {
                        returnManyCount++;
                    }
                }
                // Example: 3 products, 2 now carrying a returned status, gives 3 > 2, so
                // returnable stays true; with all 3 returned it becomes false.
                hasReturnableProducts.set(products.size()>returnManyCount ? true : false);
            }
        } else {
            // Other request codes go to the base class.
            super.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume2() {
        super.onResume2();
        // Recomputes the remaining time from the clock, so the display is correct after the screen
        // was in the background.
        long diffTime = AppUtils.getTimeDifference(deliveryTimeRaw);
        countDownMillis.set(diffTime);
        startCountdown(diffTime);
    }
    @Override
    public void onViewCreated2() {
        // Cancels the running timer before the base class rebuilds the view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onViewCreated2();
    }

    /*DETAILS ======================================= */

    protected void startCountdown(long diffTime) {
        // Cancels any earlier timer, so only one timer writes the countdown fields.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Shows the starting values before the timer is created.
        updateCountdownDisplay(diffTime);

        // The tick interval is picked once from the starting time and stays fixed; a countdown
        // that starts at 8 days keeps ticking daily even after less than a week remains.
        countDownTimer = new CountDownTimer(diffTime, countdownInterval(diffTime)) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownDisplay(millisUntilFinished);
            }
            @Override
            public void onFinish() {
                countDownMillis.set(0);
                // Cancel after the timer has already finished; countDownMillis is now 0.
                countDownTimer.cancel();
            }
        };
        countDownTimer.start();
    }
    // tick once a day, an hour or a minute depending on the remaining time
    protected long countdownInterval(long diffTime) {
        // Example: 10 days gives weeks 1, so the interval is one day; 3 days gives weeks 0 and
        // resDay 3, so one hour; 5 hours gives resDay 0, so one minute.
        int resDay = (int) (diffTime / (1000 * 60 * 60 * 24) % 7);
        long weeks = (int) (diffTime / (1000 * 60 * 60 * 24 * 7));
        long interval;
        if (weeks > 0) {
            interval = (24 * 60 * 60 * 1000);
        } else if (resDay > 0) {
            interval = (60 * 60 * 1000);
        } else {
            interval = (60 * 1000);
        }
        return interval;
    }
    protected void loadOrder(int orderId) {
        showPageLoading();
        // Both lists are cleared before the request and refilled only in bindOrder on success;
        // after an error they stay empty.
        itemViewModels.clear();
        products.clear();
        getRepository().fetchOrder(orderId, getLifecycleOwner(), new ResultCallback<Order>() {
            @Override
            public void onSuccess(Order data) {
                stopLoading();
                order = data;
                // Cancel is allowed only when the cancel setting is on and the status code equals
                // one of two fixed codes; this is computed before bindOrder runs.
                canCancel.set(hasThemeColor(AppSettingKey.ORDER_ENABLE_CANCEL_ORDER) && (Objects.equals(order.getStatusCode(), StringDecoder.decode(7421703487488L)) || Objects.equals(order.getStatusCode(), StringDecoder.decode(7447473291264L))));

                bindOrder(data);
            }
            @Override
            public void onError(ApiError error) {
                stopLoading();
                showToast(error.getMessage());
            }
        });
    }
    protected void bindOrder(Order order) {
        // Rebuilds both lists together, in the same order, so their indexes stay aligned for
        // onResult.
        itemViewModels.clear();
        products.clear();
        // A null or empty item list leaves products empty.
        if (!AppUtils.isListEmpty(order.getItems())) {
            products.addAll(order.getItems());
        }
        for (CartItemBase item : products) {
            itemViewModels.add(new ReturnItemViewModel(item));
        }
        // The adapter holds itemViewModels, so one full refresh after the rebuild is enough.
        itemAdapter.notifyDataSetChanged();

        orderStatus.set(order.getStatusLabel());
        orderDate.set(AppUtils.formatLocalizedDate(order.getOrderTime()));
        orderId.set(String.valueOf(order.getOrderId()));
        paymentMethod.set(AppUtils.isNullOrEmptyText(order.getPaymentMethod()) ? StringDecoder.decode(7679401525248L) : order.getPaymentMethod());
        deliveryAddress.set(order.getDeliveryAddress() == null ? null : order.getDeliveryAddress().getFullAddress());
        hasReturnableProducts.set(order.hasReturnableProducts());
        isDelivery.set(order.isDelivery());

        isPickupOrder.set(order.isPickupOrder());
        // Pickup orders hide the merchant section and skip all delivery time and countdown
        // handling below.
        if (isPickupOrder.get()) {
            hasMerchant.set(false);
            // pickupAddress is given the pickup date as converted by convertDateFormat.
            pickupAddress.set(AppUtils.convertDateFormat(order.getPickupDate(),StringDecoder.decode(7683696492544L),false));
            productsHelper.bind(order.getBranchInfo(),themeManager);
        } else {
            // Merchant fields are written only when a merchant is present.
            if (order.getMerchant() != null) {
                hasMerchant.set(true);
                merchantName.set(AppUtils.isNullOrEmptyText(order.getMerchant().getName()) ? StringDecoder.decode(7743826034688L) : order.getMerchant().getName());
                merchantPhone.set(order.getMerchant().getPhone());
                merchantAddress.set(AppUtils.isNullOrEmptyText(order.getMerchant().getAddress()) ? StringDecoder.decode(7748121001984L) : order.getMerchant().getAddress());
            }

            if (isDelivery.get()) {
                // Delivery orders show the recipient and the pickup date-time text, with a fixed
                // fallback text for each empty value.
                recipientName.set(AppUtils.isNullOrEmptyText(order.getRecipientName()) ? StringDecoder.decode(7752415969280L) : order.getRecipientName());
                deliveryTimeText.set(AppUtils.isNullOrEmptyText(order.getPickupDateTime()) ? StringDecoder.decode(7756710936576L) : AppUtils.formatOrderTime(order.getPickupDateTime()));
            } else {
                // Start values for the date, time and separator parts that are joined into the
                // delivery time text.
                String date = StringDecoder.decode(7761005903872L);
                String time = StringDecoder.decode(7765300871168L);
                String sep = StringDecoder.decode(7769595838464L);

                if (order.getDeliveryTimeSlot() != null) {
                    // A resource flag chooses between the slot's time range and its name.
                    if(AppContext.getBoolean(R.bool.enable_time_section_range)){
                        time = order.getDeliveryTimeSlot().getTimeRange();
                    }else{
                        time = order.getDeliveryTimeSlot().getName();
                    }
                } else {
                    time = StringDecoder.decode(7773890805760L);
                }

                if (AppUtils.isNullOrEmptyText(order.getDeliveryTime())) {
                    date = StringDecoder.decode(7778185773056L);
                } else {
                    date = AppUtils.formatLocalizedDate(order.getDeliveryTime());
                }

                // One separator is used when both date and time have text and another when either
                // is empty, so date+sep+time fits both cases.
                sep = StringDecoder.decode(!AppUtils.isNullOrEmptyText(date) && !AppUtils.isNullOrEmptyText(time) ? 7786775707648L : 7782480740352L);
                deliveryTimeText.set(date+sep+time);
            }

            deliveryAddress.set(order.getDeliveryAddress() == null ? null : order.getDeliveryAddress().getFullAddress());

            // The countdown runs only for orders that are not pickups, with the setting on and a
            // delivery time present; otherwise deliveryTimeRaw keeps its previous value.
            if (hasThemeColor(AppSettingKey.ENABLE_ORDER_DELIVERY_TIME_COUNT_DOWN) && !AppUtils.isNullOrEmptyText(order.getDeliveryTime())) {
                deliveryTimeRaw = order.getDeliveryTime();
                long diffTime = AppUtils.getTimeDifference(deliveryTimeRaw);
                countDownMillis.set(diffTime);
                startCountdown(diffTime);
            }
        }

        subtotal.set(AppUtils.formatPriceDefaultCurrency(order.getSubtotal()));

        // A zero fee shows a fixed text in place of a formatted price.
        deliveryFee.set(order.getDeliveryFee() == 0 ? StringDecoder.decode(7803955576832L) : AppUtils.formatPriceDefaultCurrency(order.getDeliveryFee()));
        // A zero shipping fee shows the free shipping string.
        shippingFee.set(order.getShippingFee() == 0 ? getString2(R.string.free_shipping)  : AppUtils.formatPriceDefaultCurrency(order.getShippingFee()));

        DiscountInfo discountInfo = order.getDiscountInfo();
        if (discountInfo != null) {
            float discountAmount;
            // Precedence: a non-null, nonzero amount after discount is used as is; otherwise a
            // typed discount is taken as a percentage of the subtotal; otherwise the rate itself
            // is the amount.
            if (discountInfo.getAmountAfterDiscount() != null && discountInfo.getAmountAfterDiscount() != 0) {
                discountAmount = discountInfo.getAmountAfterDiscount();
            } else if (discountInfo.hasDiscountType()){
                float subtotal = order.getSubtotal();
                // Example: a rate of 100 on a subtotal of 80 gives 100 / 100 * 80 = 80.
                discountAmount = discountInfo.getDiscountRate() / 100*subtotal;
            } else {
                discountAmount = discountInfo.getDiscountRate();
            }
            discount.set(discountAmount == 0 ? StringDecoder.decode(7808250544128L) : AppUtils.formatPriceDefaultCurrency(discountAmount));
        } else {
            // Without discount info, the order's own discount is used, and zero shows a fixed
            // text.
            discount.set(order.getDiscount() == 0 ? StringDecoder.decode(7812545511424L) : AppUtils.formatPriceDefaultCurrency(order.getDiscount()));
        }

        // Tax and service fee follow the same zero-to-fixed-text rule as the delivery fee.
        tax.set(order.getTax() == 0 ? StringDecoder.decode(7816840478720L) : AppUtils.formatPriceDefaultCurrency(order.getTax()));
        serviceFee.set(order.getServiceFee() == 0 ? StringDecoder.decode(7821135446016L) : AppUtils.formatPriceDefaultCurrency(order.getServiceFee()));

        totalAmount.set(AppUtils.formatPriceDefaultCurrency(order.getTotalAmount()));
        grandTotal.set(AppUtils.formatPriceDefaultCurrency(order.getGrandTotal()));
    }


    /*NAVIGATION ======================================= */

    public void confirmCancelOrder() {
        // Asks for confirmation first; only onConfirm sends the cancel request.
        showConfirmMessage(getString2(R.string.confirmation_cancel_order), new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                showSuccess();
                setLoading(true);
                // Reads order.getOrderId(), so an order must have been loaded.
                getRepository().cancelOrder(order.getOrderId(), getLifecycleOwner(), new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        stopLoading();
                        showSuccessMessage(getString2(R.string.str_order_cancelled_successfully));
                        // clearStack runs 500 ms after the success message is posted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearStack();

                            }
                        }, 500);
                    }

                    @Override
                    public void onError(ApiError error) {
                        stopLoading();
                        showToast(error.getMessage());
                    }
                });
            }
            @Override
            public void onCancel() {
                showSuccess();
            }
        });
    }
    public void reorderProducts() {
        setLoading(true);
        // Needs a loaded order for its id; on success only a message is shown and no screen state
        // changes.
        getRepository().reorder(order.getOrderId(), getLifecycleOwner(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                stopLoading();
                showSuccessMessage(getString2(R.string.products_reordered));
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showToast(error.getMessage());
            }
        });
    }
    public void openReturnProducts() {
        Bundle extras = new Bundle();
        extras.putSerializable(StringDecoder.decode(7825430413312L), order);
        // Request code 106 routes the result back to the matching branch in onResult.
        navigateToScreenForResult(ScreenEvent.ORDERS_DETAILS_RETURN_PRODUCTS, 106, extras);
    }


    /*HELPERS ======================================= */

    protected void updateCountdownDisplay(long milliseconds) {

        // Splits milliseconds into minutes within the hour, hours within the day, days within the
        // week and whole weeks.
        int resMin = (int) (milliseconds / (1000 * 60) % 60);
        int resHrs = (int) (milliseconds / (1000 * 60 * 60) % 24);
        int resDay = (int) (milliseconds / (1000 * 60 * 60 * 24) % 7);
        int resWeek = (int) (milliseconds / (1000 * 60 * 60 * 24 * 7));

        // Example: 9 days 5 hours (795,600,000 ms) gives resWeek 1, resDay 2 and resHrs 5, so the
        // display shows 1 week and 2 days; under a week it shows days and hours, and under a day
        // it shows hours and minutes.
        if (resWeek > 0) {
            countdownDays.set(resWeek);
            countdownHours.set(resDay);
            countdownDaysLabel.set(getString2(R.string.week));
            countdownUnitLabel.set(getString2(R.string.day));
        } else if (resDay > 0) {
            countdownDays.set(resDay);
            countdownHours.set(resHrs);
            countdownDaysLabel.set(getString2(R.string.day));
            countdownUnitLabel.set(getString2(R.string.hours));
        } else {
            countdownDays.set(resHrs);
            countdownHours.set(resMin);
            countdownDaysLabel.set(getString2(R.string.hours));
            countdownUnitLabel.set(getString2(R.string.minutes));
        }
    }


}
