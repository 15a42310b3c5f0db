/*
 * Drives the checkout screen: it gathers a delivery address or pickup branch, a time slot, a
 * schedule date and a payment method, validates them, then either hands a bundle to the contact or
 * order summary screen or builds a checkout request itself. Setup is split between the constructor
 * (payment list, area and location text) and getBackgroundRes, which loads addresses, time slots
 * and the checkout notice asynchronously. onCheckoutClick chooses the path: placeOrder() when
 * order summary is enabled or pickup is chosen, otherwise a contact check followed by submitOrder.
 * Results from the contact (112), address (101) and branch (103) screens come back through
 * onResult.
 */
package app.checkout.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.view.pickup_branches.BranchesActivity;

import address.viewmodel.AddressItemViewModel;
import app.network.ApiError;
import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.order.CheckoutRequest;
import app.order.ExtendedCheckoutRequest;
import app.order.Option;
import app.order.OptionItem;
import app.order.TimeSlot;

import app.order.model.Order;
import app.order.model.CheckoutResult;

import model.StoreDetail;

import app.codec.StringDecoder;

import app.settings2.AppSettingKey;

import app.ui.selection.ItemAdapter;

import app.util.ScreenEvent;
import app.util.AppUtils;

import app.branches.BranchItem;

public class CheckoutViewModel extends checkout2.CheckoutViewModel<Object>
        implements ViewIdListener {

    /**
     * Read once from a boolean resource; together with deliveryType it picks the path taken in
     * onCheckoutClick.
     */
    public ObservableBoolean orderSummaryEnabled = new ObservableBoolean(isFeatureEnabled(R.bool.enable_order_summary));

    /**
     * Holds the pickup date chosen through openDatePicker; scheduleCalendar holds the scheduled
     * delivery date separately.
     */
    protected final Calendar calendar;

    public AddressItemViewModel addressSelector;

    /**
     * Value 1 is treated as pickup from a branch throughout the class; any other value is handled
     * as delivery to an address.
     */
    public ObservableInt deliveryType = new ObservableInt(0);

    public ObservableBoolean branchSelected = new ObservableBoolean(false);
    public BranchItem branchInfo = new BranchItem();
    public ObservableField<String> pickupDate = new ObservableField<>(StringDecoder.decode(9745280794624L));

    /**
     * Slots are kept in parallel with timeSlotNames, whose index 0 is a placeholder prompt, so a
     * slot at index i shows as name i + 1 and selectedTimeSlot 0 means nothing is chosen.
     */
    protected List<TimeSlot> deliveryTimeSlots=new ArrayList<>();
    public ObservableArrayList<String> timeSlotNames = new ObservableArrayList<>();
    public ObservableField<String> locationName = new ObservableField<>(StringDecoder.decode(9749575761920L));
    public ObservableInt selectedTimeSlot = new ObservableInt(0);
    public ObservableBoolean addressSelected = new ObservableBoolean(false);
    public ObservableField<String> areaText = new ObservableField<>(StringDecoder.decode(9753870729216L));
    /**
     * Read once at construction; it gates time slot loading, validation and the slot id sent with
     * the order.
     */
    public boolean deliveryTimeEnabled =
            hasThemeColor(AppSettingKey.ENABLE_ORDER_DELIVERY_TIME);
    public ObservableBoolean showCardWarning = new ObservableBoolean(false);

    protected ArrayList<PaymentMethodViewModel> paymentMethods = new ArrayList<>();
    /**
     * -1 means no payment option; the constructor sets 0 when the repository returns any options.
     */
    protected int selectedPaymentIndex = -1;
    public ItemAdapter<PaymentMethodViewModel> paymentAdapter;

    public boolean scheduleOrderEnabled =
            AppContext.getBoolean(R.bool.enable_checkout_schedule_order);
    public ObservableBoolean hasNotice = new ObservableBoolean(false);
    protected final Calendar scheduleCalendar = Calendar.getInstance();
    public ObservableField<String> scheduleDate = new ObservableField<>(StringDecoder.decode(9758165696512L));
    public ObservableField<String> noticeText = new ObservableField<>(StringDecoder.decode(9762460663808L));
    /**
     * Used by setScheduleDateRange so a picked date lands in scheduleCalendar and scheduleDate.
     */
    protected DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, month, day) ->
            onScheduleDateSet(datePicker, year, month, day);

    /**
     * Builds the payment method list and the initial area and location texts before any data is
     * loaded; addresses and time slots arrive later in getBackgroundRes.
     */
    public CheckoutViewModel(Class rClass) {
        super(rClass);
        calendar = Calendar.getInstance();
        addressSelector = new AddressItemViewModel(true,
                AppContext.getBoolean(R.bool.enable_address_icon_check_out), themeManager);

        District district = getRepository().getSelectedDistrict();

        // With no selected district the area name falls back to a fixed decoded text.
        String areaName =
                district == null ? StringDecoder.decode(9766755631104L) : district.getName();
        areaText.set(AppUtils.getFormattedString(R.string.no_address_selected_area, areaName));

        // The repository location name is shown only when delivery time is off; with delivery time
        // and country selection both on, the country's delivery time message is used, or a decoded
        // default when that message is null or empty.
        if (!deliveryTimeEnabled && !TextUtils.isEmpty(getRepository().getLocationName()))
            locationName.set(getRepository().getLocationName());
        else if (deliveryTimeEnabled &&
                hasThemeColor(AppSettingKey.ENABLE_COUNTRY_SELECTION)) {

            Country country = getRepository().getSelectedCountry();

            String countryName = AppUtils.isNullOrEmptyText(country.getDeliveryTimeMessage()) ?
                    StringDecoder.decode(9771050598400L) :
                    country.getDeliveryTimeMessage();

            locationName.set(countryName);
        }

        List<Option> paymentOptions = getRepository().getPaymentOptions();

        // Each option becomes a selectable item; options with the special key get the cash icon,
        // others the card icon, and only the first item (i == 0) starts selected.
        for (int i = 0; i < paymentOptions.size(); i++) {
            paymentMethods.add(new PaymentMethodViewModel(new OptionItem(paymentOptions.get(i),
                    paymentOptions.get(i).hasSpecialKey() ? R.drawable.ic_cash : R.drawable.ic_visa),
                    i == 0, themeManager));
        }

        // Keeps the index in step with the item preselected in the loop above.
        if (!AppUtils.isListEmpty(paymentOptions))
            selectedPaymentIndex = 0;

        paymentAdapter = new ItemAdapter<>(paymentMethods, this);
    }

    /**
     * Writes the picked day into calendar and shows it as a long date; placeOrder() later sends
     * calendar's time as the pickup date.
     */
    private void onPickupDateSet(DatePicker datePicker, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);

        pickupDate.set(AppUtils.formatLongDate(calendar.getTime()));
    }

    /**
     * Authenticated users are checked for email and phone: if either is empty the contact screen
     * opens for request 112, otherwise the order is submitted at once. Guests always go to the
     * contact screen; its answer is handled in onResult.
     */
    private void validateContactAndCheckout() {

        setLoading(true);

        if (isAuthenticated())
            getRepository().getUserInfo(getLifecycleOwner(), new ResultCallback<User>() {
                @Override
                public void onSuccess(User info) {
                    stopLoading();
                    if (info == null) {
                        showToast(getString2(R.string.something_went_wrong));
                    } else if (TextUtils.isEmpty(info.email) || TextUtils.isEmpty(info.phone))
                        navigateToScreenForResult(
                                ScreenEvent.CHECK_OUT_CONTACT_INFO,
                                112, null);
                    else
                        submitOrderSummary();
                }

                @Override
                public void onError(ApiError error) {
                    stopLoading();
                    showToast(error.getMessage());
                }
            });
        else {
            stopLoading();
            navigateToScreenForResult(ScreenEvent.CHECK_OUT_CONTACT_INFO,
                    112, null);
        }
    }

    /**
     * Submits without extra contact data, so submitOrder builds the plain CheckoutRequest.
     */
    private void submitOrderSummary() {
        submitOrder(false, null,
                null, null, null);
    }

    /**
     * Runs validateCheckout first and returns without showing loading if it fails. Note, promo
     * code and redeem points come from the screen arguments and may be null. With fillContactInfo
     * the extended request carries the name, email, phone and optional country code id from the
     * contact screen; exactly one of the two request arguments passed to placeOrder is non-null.
     */
    private void submitOrder(boolean fillContactInfo, String name, String email,
                             String phone, Integer countryCodeId) {

        if (!validateCheckout())
            return;

        Option paymentOption = null;

        if (selectedPaymentIndex != -1)
            paymentOption = paymentMethods.get(selectedPaymentIndex).getPaymentMethod();

        String note = getArguments2().getString(StringDecoder.decode(2529735737344L), null);
        String promoCode = getArguments2().getString(StringDecoder.decode(2482491097088L), null);
        String redeemPoints = getArguments2().getString(StringDecoder.decode(2422361554944L), null);
        String deliveryDate = scheduleOrderEnabled ? AppUtils.formatIsoDate(scheduleCalendar.getTime()) :
                null;
        // Subtracts 1 to skip the placeholder name at index 0; validateCheckout has already
        // rejected 0 when delivery time is enabled. Example: selectedTimeSlot 2 reads
        // deliveryTimeSlots.get(1).
        int timeSlotId = deliveryTimeEnabled ?
                deliveryTimeSlots
                        .get(selectedTimeSlot.get() - 1)
                        .getId() :
                -1;

        setLoading(true);

        ExtendedCheckoutRequest extendedRequest;
        CheckoutRequest request;

        if (fillContactInfo) {
            extendedRequest = new ExtendedCheckoutRequest(timeSlotId, addressSelector.getAddress().getId(),
                    paymentOption != null ? String.valueOf(paymentOption.getId()) : null,
                    promoCode, redeemPoints, note, deliveryDate, email, name, phone, countryCodeId);
            placeOrder(paymentOption, null, extendedRequest);
        } else {
            request = new CheckoutRequest(timeSlotId, addressSelector.getAddress().getId(),
                    paymentOption != null ? String.valueOf(paymentOption.getId()) : null,
                    promoCode, redeemPoints, note, deliveryDate);
            placeOrder(paymentOption, request, null);
        }
    }

    /**
     * Checks run in order address, time slot, schedule date; the first failure shows its toast and
     * returns false.
     */
    private boolean validateCheckout() {
        if (!addressSelected.get()) {
            showToast(getString2(R.string.select_address_first));
            return false;
        }

        if (deliveryTimeEnabled && selectedTimeSlot.get() == 0) {
            showToast(getString2(R.string.please_select_delivery_time));

            return false;
        }

        if (scheduleOrderEnabled && AppUtils.isNullOrEmptyText(scheduleDate.get())) {
            showToast(getString2(R.string.please_select_schedule_date));

            return false;
        }

        return true;
    }

    /**
     * Fills a bundle for the next screen: payment option, promo code, redeem points, note and,
     * when enabled, the schedule date. Pickup (deliveryType 1) needs a branch and a pickup date;
     * delivery repeats the address, time slot and schedule checks. Any failed check toasts and
     * returns before loading starts, dropping the bundle.
     */
    private void placeOrder() {
        Bundle bundle = new Bundle();

        if (selectedPaymentIndex != -1)
            bundle.putSerializable(StringDecoder.decode(10342281248768L),
                    paymentMethods.get(selectedPaymentIndex).getPaymentMethod());

        bundle.putString(StringDecoder.decode(2482491097088L),
                getArguments2().getString(StringDecoder.decode(2482491097088L)));
        bundle.putString(StringDecoder.decode(2422361554944L),
                getArguments2().getString(StringDecoder.decode(2422361554944L)));
        bundle.putString(StringDecoder.decode(2529735737344L),
                getArguments2().getString(StringDecoder.decode(2529735737344L)));

        if (scheduleOrderEnabled)
            bundle.putString(StringDecoder.decode(10672993730560L),
                    AppUtils.formatIsoDate(scheduleCalendar.getTime()));

        if (deliveryType.get() == 1) {
            if (!branchSelected.get()) {
                showToast(getString2(R.string.please_select_pickup_branch_first));
                return;
            }

            if (TextUtils.isEmpty(pickupDate.get())) {
                showToast(getString2(R.string.please_select_pickup_date));
                return;
            }

            bundle.putBoolean(StringDecoder.decode(10758893076480L),true);
            bundle.putSerializable(StringDecoder.decode(10801842749440L),calendar.getTime());
            bundle.putSerializable(StringDecoder.decode(10853382356992L),branchInfo.getBranch());
        } else {
            if (!addressSelected.get()) {
                showToast(getString2(R.string.select_address_first));

                return;
            }
            if (deliveryTimeEnabled && selectedTimeSlot.get() == 0) {
                showToast(getString2(R.string.please_select_delivery_time));

                return;
            }

            if (scheduleOrderEnabled && AppUtils.isNullOrEmptyText(scheduleDate.get())) {
                showToast(getString2(R.string.please_select_schedule_date));

                return;
            }

            bundle.putInt(StringDecoder.decode(10883447128064L), addressSelector.getAddress().getId());

            if (deliveryTimeEnabled) {
                bundle.putInt(StringDecoder.decode(10930691768320L),
                        deliveryTimeSlots.get(selectedTimeSlot.get() - 1).getId());
                // No -1 here because timeSlotNames keeps its placeholder at index 0, so the
                // selected index maps straight to the shown name.
                bundle.putString(StringDecoder.decode(10999411245056L),
                        timeSlotNames.get(selectedTimeSlot.get()));
            }

            bundle.putSerializable(StringDecoder.decode(11076720656384L), addressSelector.getAddress());
        }

        setLoading(true);

        // Contact data is needed when a signed-in user lacks email or phone, and always for a
        // guest; navigateToNext uses that to choose the screen.
        if (isAuthenticated())
            getRepository().getUserInfo(getLifecycleOwner(), new ResultCallback<User>() {
                @Override
                public void onSuccess(User info) {
                    stopLoading();
                    if (info == null) {
                        showToast(getString2(R.string.something_went_wrong));
                    } else
                        navigateToNext(TextUtils.isEmpty(info.email) ||
                                TextUtils.isEmpty(info.phone), bundle);
                }

                @Override
                public void onError(ApiError error) {
                    stopLoading();
                    showToast(error.getMessage());
                }
            });
        else {
            stopLoading();

            navigateToNext(true, bundle);
        }
    }

    /**
     * Starts three loads: addresses, time slots when delivery time is enabled, and the checkout
     * notice read straight from the repository.
     */
    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        showPageLoading();

        getRepository().loadAddresses(getLifecycleOwner(), new ResultCallback<List<Address>>() {
            @Override
            public void onSuccess(List<Address> list) {
                stopLoading();
                // With a selected district, only the first address in that district is bound, and
                // none if no address matches; without a district the first address in the list is
                // bound.
                if (!AppUtils.isListEmpty(list)) {
                    District district = getRepository().getSelectedDistrict();

                    int districtId = district == null ? -1 : district.getDistrictId();

                    if (districtId != -1)
                        for (int i = 0; i < list.size(); i++) {
                            if (districtId == list.get(i).getDistrictId()) {
                                addressSelector.bindAddress(list.get(i));
                                addressSelected.set(true);

                                break;
                            }
                        }
                    else {
                        addressSelector.bindAddress(list.get(0));
                        addressSelected.set(true);
                    }

                    // The summary is refreshed here only for delivery when the order summary
                    // screen is disabled, since in that flow the checkout screen shows the totals
                    // itself.
                    if (addressSelected.get() && !orderSummaryEnabled.get() &&
                            deliveryType.get() != 1)
                        refreshSummary(addressSelector.getAddress(), null);
                }
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
            }
        });

        if (deliveryTimeEnabled)
            loadTimeSlots();

        String notice = getRepository().getCheckoutNotice();

        hasNotice.set(!AppUtils.isNullOrEmptyText(notice));

        if (hasNotice.get())
            noticeText.set(notice);
    }

    /**
     * Each success replaces both lists: the placeholder prompt goes first, then one name per slot,
     * either its time range or its name depending on the range-naming setting. On error the retry
     * action calls loadTimeSlots again.
     */
    private void loadTimeSlots() {
        showPageLoading();

        ResultCallback<List<TimeSlot>> callback = new ResultCallback<List<TimeSlot>>() {
            @Override
            public void onSuccess(List<TimeSlot> timeSlotList) {
                stopLoading();
                deliveryTimeSlots.clear();
                timeSlotNames.clear();

                deliveryTimeSlots.addAll(timeSlotList);

                timeSlotNames.add(getString2(R.string.select_time_section));

                for (TimeSlot timeSlot : deliveryTimeSlots)
                    timeSlotNames.add(hasThemeColor(AppSettingKey.ENABLE_TIME_SECTION_RANG_NAMING) ?
                            timeSlot.getTimeRange() : timeSlot.getName());
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showNetworkError(error.getCode(), error.getMessage(), () ->
                        retryLoad());
            }

            private void retryLoad() {
                loadTimeSlots();
            }
        };

        getRepository().getTimeSlots(getLifecycleOwner(), callback);
    }

    /**
     * Formats the picked date with a decoded pattern in the default locale; a non-empty
     * scheduleDate is what validation checks, while submission reads scheduleCalendar itself.
     */
    private void onScheduleDateSet(DatePicker datePicker, int year, int month, int day) {
        scheduleCalendar.set(Calendar.YEAR, year);
        scheduleCalendar.set(Calendar.MONTH, month);
        scheduleCalendar.set(Calendar.DATE, day);

        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(11317238824960L),
                Locale.getDefault());

        scheduleDate.set(sdf.format(scheduleCalendar.getTime()));
    }

    /**
     * Opens the picker on calendar, so a reopened picker starts at the last chosen pickup date.
     */
    public void openDatePicker() {
        showDatePicker((datePicker, year, month, day) ->
                onPickupDateSet(datePicker, year, month, day), calendar);
    }

    /**
     * A null result is ignored and leaves any earlier branch selected.
     */
    protected void onBranchSelected(StoreDetail storeDetail) {
        if (storeDetail != null) {
            branchInfo.bind(storeDetail, themeManager);
            branchSelected.set(true);
        }
    }

    /**
     * Bounds are day offsets from today read from integer resources. A minimum applies only above
     * 0, and a maximum only above 0 and above the minimum. Example: min 1, max 7 allows tomorrow
     * to seven days ahead; min 5, max 3 drops the upper bound.
     */
    public void setScheduleDateRange() {
        int minStart = AppContext.getInteger(R.integer.schedule_order_min_start);
        int maxEnd = AppContext.getInteger(R.integer.schedule_order_max_end);

        boolean showMinStart = minStart > 0, showMaxEnd = maxEnd > 0 && maxEnd > minStart;

        Calendar minCalendar = null, maxCalendar = null;

        if (showMinStart) {
            minCalendar = Calendar.getInstance();
            minCalendar.add(Calendar.DATE, minStart);
        }

        if (showMaxEnd) {
            maxCalendar = Calendar.getInstance();
            maxCalendar.add(Calendar.DATE, maxEnd);
        }

        showDateRangePicker(dateSetListener,
                scheduleCalendar, showMinStart ? minCalendar.getTime() : null,
                showMaxEnd ? maxCalendar.getTime() : null);
    }

    public void setDeliveryType(int type) {
        deliveryType.set(type);
    }

    @Override
    protected Order getOrder() {
        return null;
    }

    /**
     * True sends the bundle to the contact info screen, false to the order summary screen.
     */
    protected void navigateToNext(boolean fillContactNeed, Bundle bundle) {
        if (fillContactNeed)
            navigateToScreen(ScreenEvent.CHECK_OUT_CONTACT_INFO, bundle);
        else
            navigateToScreen(ScreenEvent.CHECK_OUT_ORDER_SUMMARY, bundle);
    }

    /**
     * Request 112: a signed-in user submits when the returned flag is true, while a guest submits
     * only when name, email and phone keys are all present, the country code id being optional and
     * passed as null when absent. Request 101 binds the returned address and refreshes the summary
     * under the same delivery rule as in getBackgroundRes. Request 103 selects a branch. Other
     * codes go to the superclass.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK && data!=null) {
                if (isAuthenticated()) {
                    if (data.getBoolean(StringDecoder.decode(9917079486464L)))
                        submitOrderSummary();
                } else if (data.containsKey(StringDecoder.decode(9985798963200L)) &&
                        data.containsKey(StringDecoder.decode(10011568766976L)) &&
                        data.containsKey(StringDecoder.decode(10033043603456L)))
                    submitOrder(true, data.getString(StringDecoder.decode(9985798963200L)),
                            data.getString(StringDecoder.decode(10011568766976L)),
                            data.getString(StringDecoder.decode(10033043603456L)),
                            data.containsKey(StringDecoder.decode(10131827851264L)) ?
                                    data.getInt(StringDecoder.decode(10131827851264L)) : null);
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK && data!=null) {
                if (data.containsKey(StringDecoder.decode(15487652069376L))) {
                    Address address =
                            (Address) data.getSerializable(StringDecoder.decode(15487652069376L));
                    addressSelector.bindAddress(address);
                    addressSelected.set(true);

                    if (!orderSummaryEnabled.get() && deliveryType.get() != 1)
                        refreshSummary(address, null);
                }
            }
        } else if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK && data!=null)
                onBranchSelected((StoreDetail) data.getSerializable(StringDecoder.decode(24322399797248L)));
        } else
            super.onResult(requestCode, resultCode, data);
    }

    /**
     * Stops loading before leaving; the result is added to the bundle only when non-null.
     */
    @Override
    protected void navigateToConfirmation(CheckoutResult orderResult) {
        stopLoading();
        Bundle bundle = new Bundle();

        if (orderResult != null) {
            bundle.putSerializable(StringDecoder.decode(13426067767296L), orderResult);
        }

        navigateToScreen(ScreenEvent.CHECK_OUT_ORDER_SUCCESS, bundle);
    }

    /**
     * viewId is used as the index into paymentMethods. Picking the current index does nothing.
     * Otherwise the selection flags are swapped, the card warning shows for options without the
     * special key, couponCode takes the option id as text, and the summary is recomputed for the
     * bound address or, failing that, the selected branch.
     */
    @Override
    public void onIdChanged(int viewId, int position) {
        if (selectedPaymentIndex == viewId)
            return;

        paymentMethods.get(selectedPaymentIndex).selected.set(false);
        paymentMethods.get(viewId).selected.set(true);

        selectedPaymentIndex = viewId;

        showCardWarning.set(!paymentMethods.get(viewId).getPaymentMethod().hasSpecialKey());

        couponCode = String.valueOf(paymentMethods.get(viewId).getPaymentMethod().getId());

        if (addressSelected.get())
            updateSummary(false, addressSelector.getAddress(), null);
        else if (branchSelected.get())
            updateSummary(false, null, branchInfo.getBranch());
    }

    @Override
    public void onViewEvent(View view, int i) {
        // Hands the view event to ViewIdDispatcher with this as the listener.
        ViewIdDispatcher.dispatchViewId(this, view, i);
    }

    /**
     * Passes the current address id when one is bound so the address screen can mark it; the pick
     * returns through onResult with request 101.
     */
    public void openChangeAddress() {
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(9775345565696L), true);

        if (addressSelected.get())
            args.putInt(StringDecoder.decode(15440407429120L), addressSelector.getAddress().getId());

        navigateToScreenForResult(ScreenEvent.CHECK_OUT_CHANGE_ADDRESS, 101,
                args);
    }

    public void openBranches() {
        // The chosen branch comes back through onResult with request 103.
        navigateForResult(BranchesActivity.class, 103, new Bundle());
    }

    /**
     * Order summary mode and pickup both build a bundle for the next screen; otherwise the order
     * is submitted from this screen after the contact check.
     */
    public void onCheckoutClick() {
        if (orderSummaryEnabled.get() || deliveryType.get() == 1)
            placeOrder();
        else
            validateContactAndCheckout();
    }

}
