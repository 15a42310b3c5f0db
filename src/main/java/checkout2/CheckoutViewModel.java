/*
 * Base for checkout screens that quote prices, place orders and report analytics. updateSummary
 * asks the repository for a quote built from the address, the store and two argument values, and
 * showPriceSummary keeps the result and formats it into bound text fields. placeOrder logs a
 * begin-checkout event from the cart. It then either completes directly or opens an online payment
 * screen under request code 102, whose result comes back through onResult. Orders end in
 * onOrderCreated, which logs the purchase from the cart and the last quote, calls the subclass's
 * confirmation navigation and then resets the repository, so a quote must have been shown first.
 */
package checkout2;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.callbacks.ResultCallback;
import app.codec.StringDecoder;
import app.order.CheckoutRequest;
import app.order.ExtendedCheckoutRequest;
import app.order.Option;
import app.order.PriceSummary;
import app.repository.AppPrefs;
import app.util.AppUtils;
import app.util.ScreenEvent;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import model.StoreDetail;

import app.order.model.Order;
import app.order.model.CheckoutResult;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckoutViewModel<T> extends BaseViewModel<T> {
    public ObservableField<String> totalText = new ObservableField<>("");
    public ObservableField<String> subtotalText = new ObservableField<>("");
    public ObservableField<String> taxText = new ObservableField<>("");
    public ObservableField<String> shippingText = new ObservableField<>("");
    public ObservableField<String> discountText = new ObservableField<>("");
    public ObservableField<String> couponText = new ObservableField<>("");
    public ObservableField<String> pointsText = new ObservableField<>("");
    public ObservableField<String> grandTotalText = new ObservableField<>("");


    /**
     * The last quote's final total, shown as the subtotal and sent as the purchase value.
     */
    protected float value = 0f;
    /**
     * The last quote's total price, shown in totalText.
     */
    protected float total = 0f;
    /**
     * Passed to every quote request. It starts null and is not assigned in this class.
     */
    protected String couponCode = null;
    /**
     * Set by showPriceSummary and read by pushPurchase for tax and shipping.
     */
    private PriceSummary priceSummary;

    public CheckoutViewModel(Class callback) {
        super(callback);
    }

    private void onCartItemsLoaded(Option paymentMethod, List<? extends CartItemBase> products) {
        // An empty cart logs no begin-checkout event.
        if (AppUtils.isListEmpty(products)) return;

        ArrayList<Bundle> items = new ArrayList<>();
        for (CartItemBase p : products) {
            items.add(buildItemBundle(p));
        }

        pushBeginCheckout(items, paymentMethod);
    }

    private Bundle buildItemBundle(CartItemBase p) {
        // Create a Bundle for the item
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(p.getId()));
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, p.getName());

        // The variant is always sent as an empty string. The price goes through floatValue()
        // before being stored as a double.
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "");
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, p.getBrandName());
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, p.getPriceValue().floatValue());
        itemBundle.putString(FirebaseAnalytics.Param.CURRENCY, AppPrefs.getInstance().getCurrency());
        itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, p.getQuantity());
        return itemBundle;
    }

    private void pushBeginCheckout(ArrayList<Bundle> items, Option paymentMethod) {
        // Create a Bundle for the event parameters
        Bundle eventBundle = new Bundle();
        eventBundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        // Always logged as step 1. checkout_option is added only when a payment method is known.
        eventBundle.putLong("checkout_step", 1);

        if (paymentMethod != null)
            eventBundle.putString("checkout_option", paymentMethod.getName());
        logEventWithBundle(FirebaseAnalytics.Event.BEGIN_CHECKOUT, eventBundle);
    }

    private void loadCartItems(Option paymentMethod) {
        // Runs asynchronously, so the event is logged whenever the product list arrives,
        // independent of the order request.
        getRepository().loadProducts(getLifecycleOwner(),
                products -> onCartItemsLoaded(paymentMethod, products));
    }

    private void pushPurchaseFromOrder(int orderId) {
        // Reads the cart synchronously, so this must happen before onOrderCreated resets the
        // repository.
        List<CartItemBase> products = getRepository().getCartItems();

        ArrayList<Bundle> items = new ArrayList<>();
        for (CartItemBase p : products) {
            items.add(buildItemBundle(p));
        }
        pushPurchase(orderId, items);
    }

    private void pushPurchase(int orderId, ArrayList<Bundle> items) {
        // Create a Bundle for the event parameters
        Bundle eventBundle = new Bundle();
        eventBundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        eventBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, String.valueOf(orderId));
        eventBundle.putString(FirebaseAnalytics.Param.AFFILIATION, getString2(R.string.app_name));
        eventBundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
        eventBundle.putDouble(FirebaseAnalytics.Param.TAX, priceSummary.getVat());
        eventBundle.putDouble(FirebaseAnalytics.Param.SHIPPING, priceSummary.getShippingRate());
        eventBundle.putString(FirebaseAnalytics.Param.CURRENCY, AppPrefs.getInstance().getCurrency());
        // The coupon comes from the same argument key that updateSummary sends as the promo code.
        eventBundle.putString(FirebaseAnalytics.Param.COUPON, getArguments2().getString(StringDecoder.decode(2482491097088L)));
        logEventWithBundle("ecommerce_purchase", eventBundle);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // 102 is the request code that openOnlinePayment uses. RESULT_OK with data carries the
        // order id as a string, which is parsed as an int. Result code -2 shows a payment error
        // alert with the returned message or a generic fallback. Any other outcome for 102 is
        // ignored.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String orderId = data.getString("orderId");
                onOrderCreated(AppUtils.isNullOrEmptyText(orderId) ? null : new CheckoutResult(Integer.parseInt(orderId)));
            } else if (resultCode == -2 && data != null) {
                String message = data.getString("PAYMENT_MESSAGE", getString2(R.string.something_went_wrong));
                showAlertMessage(getString2(R.string.payment_error), message);
            }

        } else
            super.onResult(requestCode, resultCode, data);
    }


    protected void refreshSummary(Address address, StoreDetail store) {
        updateSummary(true, address, store);
    }

    /**
     * Example: updateSummary(false, null, store) sends a null addressId and the store id, and a
     * failure appears only as a toast. With showLoading true, the page spinner wraps the call and
     * a failure shows a network error with a retry.
     */
    protected void updateSummary(boolean showLoading, Address address, StoreDetail store) {
        String addressId = address == null ? null : String.valueOf(address.getId());
        String branchId = store == null ? null : String.valueOf(store.getId());
        String promoCode = getArguments2().getString(StringDecoder.decode(2482491097088L), null);
        String redeemPoints = getArguments2().getString(StringDecoder.decode(2422361554944L), null);

        if (showLoading) showPageLoading();
        getRepository().fetchQuote(getLifecycleOwner(),
                addressId, branchId, promoCode, redeemPoints, couponCode, new ResultCallback<PriceSummary>() {
                    // The retry reuses the same address and store and goes through refreshSummary,
                    // so loading is shown.
                    private void retry(Address address, StoreDetail store) {
                        refreshSummary(address, store);
                    }

                    @Override
                    public void onSuccess(PriceSummary result) {
                        if (showLoading) stopLoading();
                        showPriceSummary(result);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (showLoading) {
                            stopLoading();
                            showNetworkError(error.getCode(), error.getMessage(), () -> retry(address, store));
                        } else showToast(error.getMessage());
                    }
                });
    }


    protected void placeOrder(Option option, CheckoutRequest request, ExtendedCheckoutRequest extendedCheckoutRequest) {
        loadCartItems(option);
        // A null option, or one with the special key, completes the order directly. Any other
        // option goes to online payment, and the repository is told which through !direct.
        boolean direct = option == null || option.hasSpecialKey();
        // The extended request is used whenever it is non-null.
        getRepository().placeOrder(extendedCheckoutRequest != null ? extendedCheckoutRequest : request,
                !direct, getLifecycleOwner(), new ResultCallback<CheckoutResult>() {
                    @Override
                    public void onSuccess(CheckoutResult result) {
                        if (direct) onOrderCreated(result);
                        else openOnlinePayment(result);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Clears the shared loading flag, which openOnlinePayment also clears on
                        // success. Any begin-checkout event already logged stays logged.
                        loading.set(false);
                        showToast(error.getMessage());
                    }
                });
    }

    protected void showPriceSummary(PriceSummary summary) {
        this.priceSummary = summary;
        total = summary.getTotalPrice();
        value = summary.getFinalTotalPrice();

        // Zero shipping shows the free-shipping string, while zero tax, discount, coupon or points
        // show an empty string. Example: shipping 0 and vat 5 give the free-shipping text and a
        // formatted 5 in the default currency.
        shippingText.set(summary.getShippingRate() == 0 ? getString2(R.string.free_shipping) : AppUtils.formatPriceDefaultCurrency(summary.getShippingRate()));
        taxText.set(summary.getVat() == 0 ? "" : AppUtils.formatPriceDefaultCurrency(summary.getVat()));
        discountText.set(summary.getDiscount() == 0 ? "" : AppUtils.formatPriceDefaultCurrency(summary.getDiscount()));
        couponText.set(summary.getCartRulesDiscountedPrice() == 0 ? "" : AppUtils.formatPriceDefaultCurrency(summary.getCartRulesDiscountedPrice()));
        pointsText.set(summary.getLoyaltyDiscount() == 0 ? "" : AppUtils.formatPriceDefaultCurrency(summary.getLoyaltyDiscount()));
        totalText.set(AppUtils.formatPriceDefaultCurrency(total));
        // subtotalText shows the final total, and grandTotalText shows the final total after
        // loyalty.
        subtotalText.set(AppUtils.formatPriceDefaultCurrency(value));
        grandTotalText.set(AppUtils.formatPriceDefaultCurrency(summary.getFinalTotalPriceAfterLoyalty()));
    }


    protected void openOnlinePayment(CheckoutResult result) {
        loading.set(false);
        Bundle data = new Bundle();
        // Passes on the payment URL and the subclass's order. The result returns to onResult under
        // 102.
        data.putString("WEB_URL", result.getPaymentUrl());
        data.putSerializable("order", getOrder());
        navigateToScreenForResult(ScreenEvent.ORDER_SUMMARY_ONLINE_PAYMENT, 102, data);
    }


    protected void onOrderCreated(CheckoutResult result) {
        // The order of steps matters: the purchase event reads the cart and priceSummary before
        // reset() runs, and the subclass navigates in between.
        pushPurchaseFromOrder(result.getOrderId());
        navigateToConfirmation(result);
        getRepository().reset();
    }

    protected abstract Order getOrder();

    protected abstract void navigateToConfirmation(CheckoutResult result);

}
