/*
 * Backs a gift basket screen. It loads the order through the repository, turns each cart line into
 * a row for itemAdapter and reports the row count through postMessage. Taps reach onIdChanged with
 * a row position and view id, and change a quantity or remove the row in the UI at once. The
 * server call follows, and a failed call puts the old quantity or the row back. Each pending call
 * is counted in loadingState3. The stored order also supplies the address exchanged with the
 * address screen and the id used for sharing.
 */
package app.basket3;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.network.ApiError;
import app.settings2.AppSettingKey;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import livedata.RefCountedLiveData;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.CartItem;
import com.valnelio.retailakbase.data.model.Order;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.gift.register_address.RegisterAddressActivity;
import com.valnelio.retailakbase.ui.view.gift.share.ShareGiftRegisterActivity;

import java.util.ArrayList;
import java.util.Objects;

public class GiftBasketViewModel extends BaseViewModel<Object> implements ViewIdListener {

    /**
     * Counts in-flight quantity and delete calls: acquired only while loadingEnabled is set,
     * released when each call ends.
     */
    private final RefCountedLiveData loadingState3 = new RefCountedLiveData();
    public ObservableBoolean loadingEnabled = new ObservableBoolean(true);
    private final ArrayList<GiftBasketItemViewModel> items = new ArrayList<>();
    public ItemAdapter<GiftBasketItemViewModel> itemAdapter = new ItemAdapter<>(items, this);
    /**
     * Null until the first successful load; onResult, openAddressRegistration and openShareGift
     * need it loaded.
     */
    private Order basket;
    /**
     * Main-looper handler for delayed quantity updates; each pending update uses its CartItem as
     * the token.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private String cellType;

    public GiftBasketViewModel(Class<?> activityClass) {
        super(activityClass);
    }

    /**
     * Every success replaces all rows with fresh ones built from the order. An error offers a
     * retry that calls this method again.
     */
    private void loadBasket() {
        showPageLoading();
        ResultCallback<Order> basketCallback = new ResultCallback<Order>() {

            private void retry() {
                loadBasket();
            }

            @Override
            public void onSuccess(Order order) {
                stopLoading();
                basket = order;
                items.clear();
                if (!AppUtils.isListEmpty(order.getItems())) {
                    for (CartItem item : order.getItems()) {
                        items.add(new GiftBasketItemViewModel(item, cellType, themeManager));
                    }
                }
                itemAdapter.notifyDataSetChanged();
                postMessage(items.size());
            }

            @Override
            public void onError(ApiError t) {
                stopLoading();
                showNetworkError(t.getCode(), t.getMessage(), () -> retry());
            }
        };

        getRepository().observeLoyalty(getLifecycleOwner(), basketCallback);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        cellType = getThemeString(AppSettingKey.BASKET_CELL_TYPE);
        loadBasket();
    }

    /**
     * Request code 101 is the one openAddressRegistration uses. Only an OK result carrying an
     * ADDRESS entry changes the order's address, and only locally. Other codes go to the base
     * class.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.containsKey("ADDRESS")) {
                    Address address = (Address) data.getSerializable("ADDRESS");
                    if (address != null) {
                        basket.setAddress(address);
                    }
                }
            }
        } else {
            super.onResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each scheduled update holds one acquisition, and replacing a pending one releases its
     * acquisition, so one remains per item. Example: three taps within a second acquire three
     * times, release twice, and send one request with the last quantity, whose callback releases
     * the final one.
     */
    protected void scheduleQuantityUpdate(CartItem item, int position, int quantity) {
        if (loadingEnabled.get()) {
            loadingState3.acquire();
        }
        // Only the latest change of an item within one second is sent to the server.
        if (mainHandler.hasMessages(0, item)) {
            loadingState3.release();
        }
        mainHandler.removeCallbacksAndMessages(item);
        // Posting with the item as token lets hasMessages(0, item) find the pending runnable,
        // which has what 0, and lets removeCallbacksAndMessages cancel it.
        mainHandler.postAtTime(() -> updateItemQuantity(item, quantity), item, SystemClock.uptimeMillis() + 1000);
    }

    /**
     * Matches by identity; after a reload the rows hold new CartItem objects, so an older item
     * finds no row and gets null.
     */
    private GiftBasketItemViewModel findRow(CartItem item) {
        for (GiftBasketItemViewModel row : items) {
            if (row.getItem() == item) {
                return row;
            }
        }
        return null;
    }

    /**
     * The CartItem's own quantity is the last loaded value, since taps only change the row's
     * quantity; it is the value restored on failure. The row stays highlighted while the request
     * runs.
     */
    private void updateItemQuantity(CartItem item, int quantity) {
        int beforeItemCount = item.getQuantity();
        GiftBasketItemViewModel row = findRow(item);
        if (row != null) {
            row.highlighted.set(true);
        }
        getRepository().updateQuantity(item.getItemId(), quantity, item.getProduct().getId(), getLifecycleOwner(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (row != null) {
                    row.highlighted.set(false);
                }
                loadingState3.release();
            }

            @Override
            public void onError(ApiError throwable) {
                if (row != null) {
                    row.highlighted.set(false);
                }
                loadingState3.release();
                // The row may have been removed while the request ran.
                if (row != null && items.contains(row)) {
                    row.quantity.set(beforeItemCount);
                    itemAdapter.notifyDataSetChanged();
                    showToast(throwable.getMessage());
                }
            }
        });

    }

    /**
     * Passes the current address, if any. The result comes back through onResult under request
     * code 101.
     */
    public void openAddressRegistration() {
        Bundle bundle = new Bundle();
        if (basket.getAddress() != null) {
            bundle.putSerializable("ADDRESS", basket.getAddress());

        }
        navigateForResult(RegisterAddressActivity.class, 101, bundle);
    }

    /**
     * Positions outside the rows are ignored. Decrement does nothing at 1, so a quantity never
     * drops below 1 here; removal is a separate action. Example: a count of 3 incremented shows 4
     * at once and schedules an update to 4.
     */
    @Override
    public void onIdChanged(int position, int id) {
        if (position < items.size() && position != -1) {
            CartItem item = items.get(position).getItem();
            int count = items.get(position).quantity.get();
            if (id == R.id.iv_item_remove) {
                removeItem(Objects.requireNonNull(item), position);
            } else if (id == R.id.iv_increment || id == R.id.cl_increment) {
                items.get(position).quantity.set(count + 1);
                scheduleQuantityUpdate(item, position, count + 1);

            } else if (id == R.id.iv_decrement || id == R.id.cl_decrement) {
                if (count != 1) {
                    items.get(position).quantity.set(count - 1);
                    scheduleQuantityUpdate(item, position, count - 1);
                }
            }
        }
    }

    public void openShareGift() {
        Bundle bundle = new Bundle();
        bundle.putInt("GIFT_ID", basket.getOrderId());
        navigate(ShareGiftRegisterActivity.class, bundle);
    }

    /**
     * The row disappears before the server answers. On failure a new row is put back at its old
     * position, clamped to the current size. Example: removed from position 4 while the list has
     * since shrunk to 2 rows, it goes back at index 2.
     */
    protected void removeItem(CartItem item, int position) {
        if (loadingEnabled.get()) {
            loadingState3.acquire();
        }
        items.remove(position);
        itemAdapter.notifyDataSetChanged();
        postMessage(items.size());
        getRepository().deleteById(item.getItemId(), getLifecycleOwner(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                loadingState3.release();
            }

            @Override
            public void onError(ApiError throwable) {
                loadingState3.release();
                showToast(throwable.getMessage());
                GiftBasketItemViewModel itemViewModel = new GiftBasketItemViewModel(item, cellType, themeManager);
                items.add(Math.min(position, items.size()), itemViewModel);
                itemAdapter.notifyDataSetChanged();
                postMessage(items.size());
            }
        });
    }

    /**
     * Passes the view event to ViewIdDispatcher with this listener.
     */
    @Override
    public void onViewEvent(View view, int viewId) {
        ViewIdDispatcher.dispatchViewId(this, view, viewId);
    }
}
