/*
 * Runs the shopping basket screen. It keeps the cart rows as BasketItemViewModel entries shown
 * through an ItemAdapter, a running total, and observable fields for the promo code, loyalty
 * points, note and cart message. Cart data reaches onCartLoaded through the product observer,
 * which rebuilds the rows and recalculates the total. Row clicks pass through onViewEvent and
 * onIdChanged into quantity changes or removals, and each one is sent to the repository. Quantity
 * changes, removals and silent promo or points requests hold the ref-counted loadingIndicator,
 * whose state drives modifiable and so gates checkout. The promo code and cart message are saved
 * to the repository on destroy and restored on resume.
 */
package app.basket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.repository.AppPrefs;
import app.settings2.AppSettingKey;
import app.util.AppUtils;
import app.util.ScreenEvent;
import app.codec.StringDecoder;
import app.callbacks.ActionCallback;
import app.callbacks.FilterModel;
import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.order.DiscountInfo;
import app.ui.selection.ItemAdapter;
import livedata.RefCountedLiveData;
import app.network.ApiError;
import validation.NumberValidator;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.data.model.product.ProductBase;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BasketViewModel extends BaseViewModel<BasketItemListener> implements ViewIdListener
{
    /**
     * Written only through postTotal, which picks setValue or postValue depending on the calling
     * thread.
     */
    private final MutableLiveData<Float> totalLiveData = new MutableLiveData<>();
    /**
     * Set in getBackgroundRes from the enable_basket_note boolean resource.
     */
    public ObservableBoolean noteEnabled = new ObservableBoolean(false);
    /**
     * Built in the constructor over the items list with this view model as its listener. Every
     * bulk change to items in this class is followed by notifyDataSetChanged.
     */
    public ItemAdapter<BasketItemViewModel> itemAdapter;

    public ObservableField<String> discountText = new ObservableField<>(StringDecoder.decode(2396591751168L));
    public ObservableField<String> promoCode = new ObservableField<>(StringDecoder.decode(2400886718464L));
    /**
     * promoReady becomes true after a successful promo check. The first text edit after that turns
     * it off and sets promoEdited, so onApplyPromoClicked then re-applies the code instead of
     * clearing it.
     */
    public ObservableBoolean promoEdited = new ObservableBoolean(false);
    public ObservableBoolean discountApplied = new ObservableBoolean(false);
    public ObservableBoolean promoReady = new ObservableBoolean(false);
    /**
     * Kept as the inverse of loadingIndicator by onLoadingChanged. onCheckoutClicked returns early
     * while it is false.
     */
    public ObservableBoolean modifiable = new ObservableBoolean(true);
    public ObservableBoolean editMode = new ObservableBoolean(false);
    public ObservableField<String> totalText = new ObservableField<>(StringDecoder.decode(2405181685760L));
    public FilterModel textListener;
    public ObservableField<String> cartMessage = new ObservableField<>(StringDecoder.decode(2413771620352L));
    /**
     * Starts as the notes resource string. onCartLoaded replaces it when the cart comes back
     * empty.
     */
    public ObservableField<String> noteText = new ObservableField<>(getString2(R.string.notes));

    public ObservableBoolean noteExpanded = new ObservableBoolean(false);

    @Override
    public boolean isEnabled() {
        logBasketViewed();
        return super.isEnabled();
    }

    public TextWatcher promoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the first edit after a successful check changes the flags. Later edits find
            // promoReady false and do nothing.
            if(promoReady.get())
            {
                promoEdited.set(true);
                promoReady.set(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };
    /**
     * Evaluated once at construction and not set anywhere else in this class. It is true only for
     * a signed-in user with the loyalty program enabled.
     */
    public ObservableBoolean pointsAvailable = new ObservableBoolean(isPointsAvailable());
    public ObservableField<String> pointsInput = new ObservableField<>(StringDecoder.decode(2409476653056L));
    public ObservableBoolean pointsLoading = new ObservableBoolean(false);
    public ObservableBoolean pointsApplied = new ObservableBoolean(false);
    public ObservableBoolean pointsExpanded = new ObservableBoolean(false);

    public TextWatcher pointsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Editing the points after a successful redemption drops the applied flag.
            // appliedPoints keeps its value until clearPointsInput runs or a later redemption
            // fails.
            if(pointsApplied.get())
            {
                pointsApplied.set(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Each acquire in this class is paired with one release in the success or error callback of
     * the request it guards. The observer registered in getBackgroundRes maps its state onto
     * modifiable.
     */
    protected RefCountedLiveData loadingIndicator = new RefCountedLiveData();
    /**
     * Both are set on a successful promo check and nulled by clearPromoCode. appliedPromoCode is
     * the value handed to checkout.
     */
    protected DiscountInfo promoResult = null;
    protected String appliedPromoCode = null;

    /**
     * Read from the theme in getBackgroundRes. It is passed to every row and checked with
     * isValidLayout before the toolbar action and full-screen handling are used.
     */
    private String cellType;//Type of cell to be used
    public ObservableArrayList<BasketItemViewModel> items = new ObservableArrayList<>();
    /**
     * Runs on the main looper. Debounced quantity updates are posted with the cart item object as
     * their token, so each item's pending update can be checked and cancelled on its own.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Makes onCartLoaded add the edit toolbar action only once across repeated reloads.
     */
    protected boolean toolbarActionAdded = false;
    protected ActionCallback toolbarCallback = () -> toggleEditMode();
    /**
     * Sum of the rows' totalPrice, rebuilt by recalculateTotal. The percentage branch of
     * applyPromoCode also multiplies by it.
     */
    protected float total = 0;
    /**
     * Holds the points string from the last successful redemption. Checkout passes it on.
     */
    protected String appliedPoints = null;

    public BasketViewModel(Class clearOrderViewModelClass)
    {
        super(clearOrderViewModelClass);
        // Both listeners are wired before any data arrives, so the adapter and the points field
        // are usable from the start.
        this.textListener = this::onPointsInputChanged;
        itemAdapter = new ItemAdapter<>(items, this);
    }

    @Override
    public void getBackgroundRes()
    {
        super.getBackgroundRes();
        // cellType must be set here, before onCartLoaded builds rows or checks isValidLayout.
        cellType = getThemeString(AppSettingKey.BASKET_CELL_TYPE);
        // The observer is tied to the lifecycle owner, so modifiable stops tracking the indicator
        // once that owner is destroyed.
        loadingIndicator.getLiveData().observe(getLifecycleOwner(), this::onLoadingChanged);
        noteEnabled.set(AppContext.getBoolean(R.bool.enable_basket_note));

        // The cart is refreshed only when the user is signed in or holds a guest session.
        if(isAuthenticated() || hasGuestSession())
        {
            getRepository().refreshCart();
        }

        if(hasThemeColor(AppSettingKey.ENABLE_PRODUCT_DETAILS_TABS))
            getHost().onQuantityChanged();

        // A cleared cart resets promo state, points input and the cart message. This matches what
        // an empty reload does in onCartLoaded.
        getRepository().getCartClearedEvent().observe(getLifecycleOwner(), this::onCartCleared);
    }

    private void onCartCleared(Boolean isCleared) {
        // A false value leaves every field as it was.
        if(isCleared) {
            clearPromoCode();
            clearPointsInput();
            cartMessage.set(StringDecoder.decode(3788161155072L));
        }
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        // Saving here lets onResume2 restore the code and message when the screen comes back.
        getRepository().savePromoCode(promoCode.get());
        getRepository().saveCartMessage(cartMessage.get());
    }

    @Override
    protected void initialize() {
        super.initialize();
        if(hasThemeColor(AppSettingKey.ENABLE_PRODUCT_DETAILS_TABS))
            getHost().onQuantityChanged();
    }

    @Override
    public void onResume2() {
        super.onResume2();
        if(isAuthenticated() || hasGuestSession())
        {
            getRepository().refreshCart();
        }
        // When items is still empty or the saved code is empty, applyPromoCode clears the saved
        // code synchronously. The read on the next line then returns the cleared value.
        reapplyPromoCode(getRepository().getSavedPromoCode());
        promoCode.set(getRepository().getSavedPromoCode());
        cartMessage.set(getRepository().getSavedCartMessage());
    }

    @Override
    protected Observer<List<CartProduct>> createProductObserver() {
        return this::onCartLoaded;
    }

    private void onLoadingChanged(Boolean loading)
    {
        // modifiable is the inverse of the loading state. It blocks checkout while cart requests
        // hold the indicator.
        this.modifiable.set(!loading);
    }

    /**
     * Sums every row's totalPrice, for example rows of 10.0 and 5.5 give 15.5. When rows remain
     * and the promo field is not empty, it silently re-checks the promo so the discount follows
     * the new total. It runs after every quantity change, removal and reload.
     */
    protected void recalculateTotal()
    {
        total = 0;
        for(BasketItemViewModel vm: items)
            total += vm.totalPrice;

        if(items.size() > 0 && !TextUtils.isEmpty(promoCode.get()))
        {
            // The field only decides whether to re-check. The code actually sent is the one saved
            // in the repository.
            String promo = getRepository().getSavedPromoCode();
            applyPromoCode(promo, true);
        }
        totalText.set(AppUtils.formatPriceDefaultCurrency(total));
        postTotal(total);
    }

    /**
     * Each change cancels this item's pending callback before posting a new one, so rapid taps
     * send only the last quantity, 1000 ms after the final change.
     * Pending updates of other items are kept.
     */
    protected void onQuantityChanged(final CartItemBase cartItem, final int position, final int newQuantity)
    {
        //Start showing progress indicator unless this item already has a pending update
        if(!handler.hasMessages(0, cartItem))
            loadingIndicator.acquire();

        //Recalculate total
        recalculateTotal();

        //Cancel this item's pending update request
        handler.removeCallbacksAndMessages(cartItem);

        //Update request will happen with 1 seconds delay
        handler.postAtTime(() -> sendQuantityUpdate(cartItem, newQuantity), cartItem, SystemClock.uptimeMillis() + 1000);
    }

    /**
     * Matches by object identity, not by id, and returns the first row whose product is this exact
     * instance. It returns null once onCartLoaded has rebuilt the list with new objects.
     */
    private BasketItemViewModel findRow(CartItemBase cartItem)
    {
        for(BasketItemViewModel vm: items)
            if(vm.getProduct() == cartItem)
                return vm;
        return null;
    }

    /**
     * Runs after the debounce delay. The old quantity is read before setQuantity so onError can put
     * the row back.
     */
    private void sendQuantityUpdate(final CartItemBase cartItem, final int newQuantity)
    {
        final int oldQuantity = cartItem.getQuantity();//Keep a backup of old quantity
        cartItem.setQuantity(newQuantity);//New quantity is assigned
        // The request carries the product id, the cart item id and the new quantity.
        final CartProduct cartProduct = new CartProduct(cartItem.getId(), cartItem.getCartItemId(), newQuantity);

        // Looked up when the request is sent, not when the tap happened. A removed or reloaded row
        // gives null, and every later use checks for that.
        final BasketItemViewModel row = findRow(cartItem);
        if(row != null)
            row.highlighted.set(true);//indicates a request is sent
        // The release in either callback matches the single acquire made in onQuantityChanged for
        // this item's debounce window.
        getRepository().updateCartItem(getLifecycleOwner(), cartProduct,
                new ResultCallback<List<CartProduct>>() {
                    @Override
                    public void onSuccess(List<CartProduct> result) {
                        logQuantityUpdated(cartItem, newQuantity, result);
                        if(row != null)
                            row.highlighted.set(false);
                        loadingIndicator.release();
                        // When rows remain, any typed points are redeemed again silently against
                        // the changed cart. An empty cart instead resets the message, promo and
                        // points.
                        if(items.size() > 0) {
                            // Re-apply points if cart contains products
                            if(!TextUtils.isEmpty(pointsInput.get())) {
                                applyPoints(pointsInput.get(), true);
                            }
                        }else {
                            cartMessage.set(StringDecoder.decode(2392296783872L));
                            clearPromoCode();
                            clearPointsInput();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        if(row != null)
                            row.highlighted.set(false);
                        loadingIndicator.release();
                        // The model object is rolled back even when its row is gone, so it no
                        // longer holds the rejected quantity.
                        cartItem.setQuantity(oldQuantity);
                        // Rows may have been removed or reloaded while the request was in flight,
                        // so the row is restored only while the list still holds it.
                        if(row != null && items.contains(row)) {
                            // Restore old quantity
                            row.quantity.set(oldQuantity);
                            // A full refresh is needed because the row's quantity changed outside
                            // the adapter's own operations.
                            itemAdapter.notifyDataSetChanged();
                            recalculateTotal();
                            showToast(error.getMessage());
                            // Re-apply promo as the cart still contains products
                            if(items.size() > 0 && !TextUtils.isEmpty(promoCode.get())) {
                                applyPromoCode(promoCode.get(), true);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Sends the promo check only when there are rows and the code is not empty. Silent calls hold
     * loadingIndicator, which blocks checkout through modifiable. Other calls use the base
     * setLoading and stopLoading, which onApplyPromoClicked checks. On success the code is saved,
     * promoReady turns on and discountText is filled by one of three rules.
     */
    protected void applyPromoCode(final String code, final boolean isSilent)
    {
        if(items.size() > 0 && !TextUtils.isEmpty(code)) {
            if(!isSilent)
                setLoading(true);
            else
                loadingIndicator.acquire();
            getRepository().checkPromoCode(code, getLifecycleOwner(),
                    new ResultCallback<DiscountInfo>() {
                        @Override
                        public void onSuccess(DiscountInfo result) {
                            if(!isSilent)
                                stopLoading();
                            else
                                loadingIndicator.release();
                            getRepository().savePromoCode(code);
                            promoReady.set(true);
                            if(result != null) {
                                // Storing promo and discount
                                if(result.getDiscountRate() != null && result.getDiscountRate() != 0) {
                                    discountText.set(result.getDiscountRate() > 0 ? AppUtils.formatPriceDefaultCurrency(result.getDiscountRate()) : StringDecoder.decode(3801046056960L));
                                }else if(result.hasDiscountType()){
                                    // With a discount type set, getAmountAfterDiscount is treated
                                    // as a percentage of the current total, divided by 100 and
                                    // then multiplied by total.
                                    float discount = (result.getAmountAfterDiscount()/100)*total;
                                    discountText.set(discount > 0 ? AppUtils.formatPriceDefaultCurrency(discount) : StringDecoder.decode(3792456122368L));
                                }
                                else {
                                    // Otherwise the returned amount is shown as a fixed discount
                                    // when it is positive.
                                    float discount = result.getAmountAfterDiscount();
                                    discountText.set(discount > 0 ? AppUtils.formatPriceDefaultCurrency(discount): StringDecoder.decode(3796751089664L));
                                }
                                // This flag follows the free-shipping flag of the result, not
                                // whether any discount text was set.
                                discountApplied.set(result.isFreeShipping());
                                promoResult = result;
                                // Taken from the field, not from the code argument. For the silent
                                // calls from recalculateTotal the argument is the saved code.
                                appliedPromoCode = promoCode.get();
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            if(!isSilent)
                                stopLoading();
                            else
                                loadingIndicator.release();
                            // Any failure, silent ones included, shows the message and clears the
                            // promo field, the result and the saved code.
                            showToast(error.getMessage());
                            //Clear promo code in case of error
                            clearPromoCode();
                        }
                    }
            );
        }else{
            //Nothing to apply the promo to, so reset promo state
            clearPromoCode();
        }
    }

    protected void reapplyPromoCode(String promoCode)
    {
        // Used by onResume2 and the apply button. Both paths show the base loading state rather
        // than holding loadingIndicator.
        applyPromoCode(promoCode, false);
    }

    /**
     * Non-numeric or non-positive input is rejected before any request. For example "abc" stays 0,
     * clears the input and shows the valid-points toast, while "250" redeems 250. Silent calls
     * hold loadingIndicator, and other calls toggle pointsLoading.
     */
    public void applyPoints(String points, boolean isSilent)
    {
        int pointsLong = 0;
        if(NumberValidator.isNumeric(points))
            pointsLong= Integer.parseInt(points);
        if(pointsLong <= 0) {
            clearPointsInput();
            showToast(getString2(R.string.please_enter_valid_points));
            return;
        }
        if(!isSilent)
            pointsLoading.set(true);
        else
            loadingIndicator.acquire();
        getRepository().redeemPoints(pointsLong, getLifecycleOwner(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if(!isSilent)
                    pointsLoading.set(false);
                else
                    loadingIndicator.release();
                // Stores the string exactly as it was passed, so checkout receives the same text
                // the user entered.
                appliedPoints = points;
                pointsApplied.set(true);
            }

            @Override
            public void onError(ApiError error) {
                if(!isSilent)
                    pointsLoading.set(false);
                else
                    loadingIndicator.release();
                // A failure clears both the flag and appliedPoints, so checkout will not send
                // rejected points.
                pointsApplied.set(false);
                appliedPoints = null;
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Only the emptiness of s is checked. The value redeemed is read from pointsInput, not from s.
     */
    private void onPointsInputChanged(String s)
    {
        if(!TextUtils.isEmpty(s))
        {
            applyPoints(pointsInput.get(), false);
        }
    }

    /**
     * On the main thread setValue updates observers at once. From any other thread postValue hands
     * the value to the main thread instead.
     */
    public void postTotal(Float value)
    {
        if(Looper.myLooper() == Looper.getMainLooper())
        {
            totalLiveData.setValue(value);
            return;
        }
        totalLiveData.postValue(value);
    }

    /**
     * The count is always posted. Only for a valid cell layout does the screen switch to full
     * screen when rows exist, and an empty cart leaves edit mode and resets the toolbar label.
     */
    protected void updateItemCount(int itemQuantity)
    {
        postMessage(itemQuantity);

        //When no item available, hide edit mode button and change fullscreen mode
        if(BasketItemViewModel.isValidLayout(cellType)) {
            setFullScreen(itemQuantity > 0);
            if(itemQuantity == 0) {
                editMode.set(false);
                setTitle2(getString2(R.string.edit_cart));
            }
        }
    }

    @Override
    public void onIdChanged(int itemPosition, int id)
    {
        // Guards against -1 and stale positions at or beyond the current size, which can follow a
        // removal.
        if(itemPosition < items.size() && itemPosition != -1) {
            final CartItemBase cartItem = items.get(itemPosition).getProduct();
            int newQuantity = items.get(itemPosition).quantity.get();

            //item can be deleted
            if (id == R.id.iv_item_remove)
                removeItem(Objects.requireNonNull(cartItem), itemPosition);
            else if (id == R.id.iv_increment || id == R.id.cl_increment) {
                //Increase quantity
                ProductBase product = items.get(itemPosition).getProduct();
                // The quantity may only rise while it is below the stock quantity. For example,
                // stock 3 with quantity 3 shows the no-stock toast and sends nothing.
                if (newQuantity >= Objects.requireNonNull(product).getStockQty())
                    showToast(getString2(R.string.no_stock_qty));
                else {
                    ++newQuantity;
                    items.get(itemPosition).quantity.set(newQuantity);
                    onQuantityChanged(cartItem, itemPosition, newQuantity);
                }
            } else if((id == R.id.iv_decrement || id == R.id.cl_decrement) && newQuantity != 1) {
                //Product quantity can decrease to 1 only
                --newQuantity;
                // For example quantity 2 drops to 1. A row already at 1 never gets here, because
                // the branch requires newQuantity != 1, so removal is the only way below 1.
                items.get(itemPosition).quantity.set(newQuantity);
                onQuantityChanged(cartItem, itemPosition, newQuantity);
            }
        }
    }

    @Override
    public void onViewEvent(View view, int viewId)
    {
        // Passes the click to ViewIdDispatcher with this view model as the ViewIdListener.
        ViewIdDispatcher.dispatchViewId(this, view, viewId);
    }

    /**
     * While editing, the toolbar label reads done, and otherwise it reads edit cart. Every row's
     * editable flag follows the new mode.
     */
    private void toggleEditMode()
    {
        editMode.set(!editMode.get());
        if(editMode.get()) {
            setTitleWithColor(getString2(R.string.done),  R.color.colorCartToolbarAction);
        }
        else {
            setTitleWithColor(getString2(R.string.edit_cart),  R.color.colorCartToolbarAction);
        }
        updateItemsEditMode();
    }

    public void togglePointsExpanded() {
        pointsExpanded.set(!pointsExpanded.get());
    }

    public void toggleNoteExpanded() {
        noteExpanded.set(!noteExpanded.get());
    }

    protected void clearPointsInput()
    {
        // Also drops appliedPoints, so checkout sends no points after a reset.
        pointsInput.set(StringDecoder.decode(2564095475712L));
        appliedPoints = null;
    }

    /**
     * Clears the saved code first and then reads it back into the field, so the field matches what
     * was stored.
     */
    protected void clearPromoCode()
    {
        discountText.set(StringDecoder.decode(2555505541120L));
        promoResult  = null;
        appliedPromoCode = null;
        getRepository().clearSavedPromoCode();
        promoCode.set(getRepository().getSavedPromoCode());
        discountApplied.set(false);
    }

    protected boolean isPointsAvailable()
    {
        return isAuthenticated() && getRepository().isLoyaltyProgramEnabled();
    }

    public void onApplyPointsClicked()
    {
        // The host's onRemoveClick is called right away and does not wait for the redemption
        // result.
        applyPoints(pointsInput.get(), false);
        getHost().onRemoveClick();
    }


    /**
     * Acts as a toggle. After a successful check it clears the promo and reports false to the
     * host, and otherwise it applies a non-empty code and reports true. It does nothing while a
     * non-silent promo check holds the base loading state.
     */
    public void onApplyPromoClicked()
    {
        //Promo will not be added or cleared when loading
        if(loading.get())
            return;
        //Indicates promo has been applied
        if(promoReady.get())
        {
            //It can be modified now
            promoEdited.set(true);
            getHost().onSelectedChanged(false);
            clearPromoCode();
        }
        else if(!TextUtils.isEmpty(promoCode.get())) {
            reapplyPromoCode(promoCode.get());
            getHost().onSelectedChanged(true);
        }
    }

    public void onEmptyBasketClicked()
    {
        navigateToScreen(ScreenEvent.BASKET_EMPTY_VIEW_CLICK, null);
    }

    public void onCheckoutClicked()
    {
        // While any request holds loadingIndicator, the click is ignored so checkout cannot start
        // on an unconfirmed cart.
        if(!modifiable.get())
            return;

        List<CartItemBase> cartItemProducts = new ArrayList<>();
        for(int i = 0; i < items.size(); ++i)
            cartItemProducts.add(items.get(i).getProduct());

        getRepository().setCheckoutItems(cartItemProducts);
        Bundle bundle = new Bundle();
        // The order summary receives the applied points, the applied promo code and the current
        // cart message. Each may be null when nothing was applied.
        bundle.putString(StringDecoder.decode(2422361554944L), appliedPoints);
        bundle.putString(StringDecoder.decode(2482491097088L), appliedPromoCode);
        bundle.putString(StringDecoder.decode(2529735737344L), cartMessage.get());
        // The message is saved before navigating so onResume2 can restore it.
        getRepository().saveCartMessage(cartMessage.get());
        navigateToScreen(ScreenEvent.BASKET_ORDER_SUMMARY, bundle);
        logOrderSummary(cartItemProducts, appliedPromoCode);
    }

    /**
     * Removes the row at once and updates the count and total before the request. On error a new
     * row for the same item goes back at the old position, clamped to the current size. For
     * example, position 4 in a list that shrank to 2 rows is reinserted at index 2.
     */
    protected void removeItem(final CartItemBase cartItem, final int position) {
        loadingIndicator.acquire();

        items.remove(position);//Remove immediately
        itemAdapter.notifyDataSetChanged();
        updateItemCount(items.size());//Update item count to show
        recalculateTotal();//Total needs to be updated
        getRepository().removeCartItem(getLifecycleOwner(), cartItem.getId(), cartItem.getCartItemId(), new ResultCallback<List<CartProduct>>() {
            @Override
            public void onSuccess(List<CartProduct> result) {
                loadingIndicator.release();
                //Clear promo code when no cart item available to remove discount
                if(items.size() <= 0)
                {
                    clearPromoCode();
                    cartMessage.set(StringDecoder.decode(3805341024256L));
                }
                logItemRemoved(cartItem);
            }

            @Override
            public void onError(ApiError error) {
                loadingIndicator.release();
                showToast(error.getMessage());
                //Item is added back to the list when error comes
                BasketItemViewModel cartItemViewModel = new BasketItemViewModel(cartItem, cellType, themeManager);
                cartItemViewModel.editable.set(editMode.get());
                items.add(Math.min(position, items.size()), cartItemViewModel);
                itemAdapter.notifyDataSetChanged();
                updateItemCount(items.size());
                recalculateTotal();
                //Re-apply promo as the cart contains the products again
                if(items.size() > 0 && !TextUtils.isEmpty(promoCode.get())) {
                    applyPromoCode(promoCode.get(), true);
                }
            }
        });
    }

    protected void updateItemsEditMode() {
        for(BasketItemViewModel vm: items)
            vm.editable.set(editMode.get());
    }

    /**
     * Rebuilds every row from the server list, so row and product objects from earlier loads are
     * no longer found by findRow. An empty or missing list also resets the note text, points and
     * promo. stopLoading ends any non-silent promo loading still shown.
     */
    protected void onCartLoaded(List<CartProduct> results)
    {
        //Clear all items
        items.clear();

        stopLoading();

        if(AppUtils.isListEmpty(results)) {
            noteText.set(StringDecoder.decode(2418066587648L));
            clearPointsInput();
            clearPromoCode();
        }
        else
            for(CartItemBase product: results) {
                BasketItemViewModel cartItemViewModel = new BasketItemViewModel(product, cellType, themeManager);
                cartItemViewModel.editable.set(editMode.get());
                items.add(cartItemViewModel);
            }

        // Added at most once, and only for a valid cell layout, with toolbarCallback toggling edit
        // mode.
        if(!toolbarActionAdded && BasketItemViewModel.isValidLayout(cellType)) {
            toolbarActionAdded = true;
            setColoredAction(getString2(R.string.edit_cart),  R.color.colorCartToolbarAction, toolbarCallback);
        }

        updateItemCount(items.size());
        itemAdapter.notifyDataSetChanged();
        recalculateTotal();//Re-calculate total from all item quantities
        // Totals are logged only for a non-null list, and an empty list logs a zero total.
        if(results != null)
            logBasketTotals(results);
    }

    /**
     * Sums quantity times price for each product and records each quantity in its own bundle. For
     * example 2 × 3.5 plus 1 × 4.0 logs 11.0 with two quantity bundles.
     */
    private void logBasketTotals(List<CartProduct> products)
    {
        float totalAmount = 0;
        List<Bundle> quantity = new ArrayList<>();
        for(int i=0; i<products.size(); i++)
        {
            Bundle q = new Bundle();
            q.putLong(StringDecoder.decode(3075196583936L), products.get(i).getQuantity());
            totalAmount += products.get(i).getQuantity() * products.get(i).getPriceValue();
            quantity.add(q);
        }

        Bundle logPrice = new Bundle();
        logPrice.putString(StringDecoder.decode(3113851289600L), AppPrefs.getInstance().getCurrency());
        logPrice.putDouble(StringDecoder.decode(3152505995264L), totalAmount);
        logPrice.putParcelableArray(StringDecoder.decode(3178275799040L), quantity.toArray(new Parcelable[0]));

        logEvent(StringDecoder.decode(3204045602816L), logPrice);
    }

    private void logItemRemoved(CartItemBase cartItem)
    {
        Bundle info = new Bundle();
        info.putString(StringDecoder.decode(3246995275776L), String.valueOf(cartItem.getId()));
        info.putString(StringDecoder.decode(3281355014144L), cartItem.getName());
        info.putString(StringDecoder.decode(3324304687104L), StringDecoder.decode(3380139261952L));
        info.putString(StringDecoder.decode(3401614098432L), cartItem.getBrandName());
        info.putDouble(StringDecoder.decode(3448858738688L), cartItem.getPriceValue().floatValue());
        info.putString(StringDecoder.decode(3474628542464L), AppPrefs.getInstance().getCurrency());
        info.putLong(StringDecoder.decode(3513283248128L), cartItem.getQuantity());

        Bundle product = new Bundle();
        // The item details are nested inside an outer bundle under their own key before the event
        // is logged.
        product.putBundle(StringDecoder.decode(3551937953792L), info);
        logEventWithBundle(StringDecoder.decode(3577707757568L), product);
    }

    private void logOrderSummary(List<CartItemBase> products, String promoCode)
    {
        float totalAmount = 0;
        // The total is rebuilt from quantity times price rather than from the total field, so it
        // does not include any discount.
        for(int i=0; i<products.size(); i++)
            totalAmount += products.get(i).getQuantity() * products.get(i).getPriceValue();

        Bundle order = new Bundle();
        order.putString(StringDecoder.decode(3629247365120L), AppPrefs.getInstance().getCurrency());
        order.putDouble(StringDecoder.decode(3667902070784L), totalAmount);
        order.putString(StringDecoder.decode(3693671874560L), promoCode);
        logEvent(StringDecoder.decode(3723736645632L), order);
    }

    public void logBasketViewed()
    {
        Map<String, Object> basketInfo = new HashMap<>();
        basketInfo.put(StringDecoder.decode(2881923055616L), items.size());
        basketInfo.put(StringDecoder.decode(2924872728576L), total);

        List<CartItemBase> cartProducts = new ArrayList<>();
        for(BasketItemViewModel vm: items)
            cartProducts.add(vm.getProduct());

        // The product list string is added only when rows exist, while the count and total are
        // always logged.
        if(cartProducts.size() > 0)
            basketInfo.put(StringDecoder.decode(2972117368832L), cartProducts.toString());

        logEventWithParams(StringDecoder.decode(3019362009088L), basketInfo);
    }

    protected void logQuantityUpdated(CartItemBase cartItem, int quantity, List<CartProduct> cartItems)
    {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(2568390443008L), cartItem.getName());
        data.put(StringDecoder.decode(2589865279488L), cartItem.getPriceValue());
        data.put(StringDecoder.decode(2632814952448L), quantity);

        // Cart-wide count, total and list are added only when the server returned items. The
        // updated item's name, price and quantity are always sent.
        if(!AppUtils.isListEmpty(cartItems)) {
            float totalAmount = 0;
            for(CartProduct coreCartItem : cartItems)
                totalAmount += coreCartItem.getQuantity() * coreCartItem.getPriceValue();
            data.put(StringDecoder.decode(2692944494592L), cartItems.size());
            data.put(StringDecoder.decode(2735894167552L), totalAmount);
            data.put(StringDecoder.decode(2783138807808L), cartItems.toString());
        }

        logEventWithParams(StringDecoder.decode(2830383448064L), data);
    }
}
